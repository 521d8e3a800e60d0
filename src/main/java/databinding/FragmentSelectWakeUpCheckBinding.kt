/*
 * Wraps the data binding of fragment_select_wake_up_check and renames its views for this screen.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.SwitchBaseBinding
import io.pelsalor.superalarm.R

/** The wake-up check screen's views, over the data binding of fragment_select_wake_up_check. */
class FragmentSelectWakeUpCheckBinding(private val binding: SwitchBaseBinding) {
    val root: View get() = binding.root
    /**
     * The switch is the binding's enableSwitch and the interval list is its alarmList, so the
     * names here differ from those in the binding.
     */
    val wakeUpSwitch get() = binding.enableSwitch
    val intervalsList get() = binding.alarmList

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) = FragmentSelectWakeUpCheckBinding(
            DataBindingUtil.inflate(inflater, R.layout.fragment_select_wake_up_check, parent, attach),
        )
    }
}
