/*
 * Wraps the data binding inflated from fragment_select_mission_add and exposes only its root and
 * its list view, so the class name and the layout name differ.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.RecyclerBaseBinding
import io.pelsalor.superalarm.R

/** The add-mission screen's views, over the data binding of fragment_select_mission_add. */
class RecyclerAddMissionBinding(private val binding: RecyclerBaseBinding) {
    val root: View get() = binding.root
    val listView get() = binding.listView

    companion object {
        /**
         * The generic result is inferred from the constructor parameter as RecyclerBaseBinding, so
         * the layout's binding must be of that type.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) = RecyclerAddMissionBinding(
            DataBindingUtil.inflate(inflater, R.layout.fragment_select_mission_add, parent, attach),
        )
    }
}
