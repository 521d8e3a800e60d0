/*
 * Inflates fragment_mission_typing_add and resolves the sentence field, its length counter and the
 * save button inside inflate, then passes them to the constructor. requireViewById throws if any
 * of the three ids is missing. The sentence field is reachable as both input and second.
 */
package io.pelsalor.superalarm.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import io.pelsalor.lib.common.widget.RoundedEditText
import io.pelsalor.superalarm.R

/** Views of fragment_mission_typing_add: the sentence field, its length counter and save. */
class FragmentMissionTypingAddBinding(
    val root: View,
    val input: RoundedEditText,
    val length: TextView,
    val save: MaterialButton,
) {
    /** The sentence field, as ActionClickListener reads it. */
    val second: RoundedEditText get() = input

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentMissionTypingAddBinding {
            // When attach is true and a parent is given, this is the parent, not the layout's own
            // root.
            val root: View = inflater.inflate(R.layout.fragment_mission_typing_add, parent, attach)
            return FragmentMissionTypingAddBinding(
                root,
                ViewCompat.requireViewById<RoundedEditText>(root, R.id.input),
                ViewCompat.requireViewById<TextView>(root, R.id.length),
                ViewCompat.requireViewById<MaterialButton>(root, R.id.save),
            )
        }
    }
}
