/*
 * Wraps the data binding inflated from fragment_select_mission and re-exposes its views under
 * screen names; invalidateMissionsEnabled pushes the missionsEnabled flag into that binding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.AlarmItemBaseBinding2
import io.pelsalor.superalarm.R

/** The mission screen's views, over the data binding of fragment_select_mission. */
class FragmentSelectMissionBinding(private val binding: AlarmItemBaseBinding2) {
    val root: View get() = binding.root
    /**
     * list and missionList both read binding.missionList, so the two names give the same view.
     */
    val list get() = binding.missionList
    val missionList get() = binding.missionList
    val enableSwitch get() = binding.enableSwitch
    val addButton get() = binding.addButton

    /** Sets the binding's missionsEnabled variable and rebinds. */
    fun invalidateMissionsEnabled(enabled: Boolean) {
        binding.missionsEnabled = enabled
        // After the variable is set, requestRebind schedules a binding pass, which updates the
        // views from the new value.
        binding.requestRebind()
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) = FragmentSelectMissionBinding(
            DataBindingUtil.inflate(inflater, R.layout.fragment_select_mission, parent, attach),
        )
    }
}
