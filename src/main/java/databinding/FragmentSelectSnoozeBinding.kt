/*
 * Wraps the data binding of fragment_select_snooze, forwards its two lists and its switch, and
 * routes the alarm through the binding's mAlarm variable.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.SnoozeBaseBinding2
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.data.Alarm

/** The snooze screen's views, over the data binding of fragment_select_snooze. */
class FragmentSelectSnoozeBinding(private val binding: SnoozeBaseBinding2) {
    val root: View get() = binding.root
    val intervalsList get() = binding.intervalsList
    val repeatsList get() = binding.repeatsList
    val snoozeSwitch get() = binding.snoozeSwitch

    /** The alarm shown; setting it rebinds the switch. */
    var alarm: Alarm?
        get() = binding.mAlarm
        set(value) {
            binding.mAlarm = value
            // invalidateAll marks every expression dirty, so all views bound to the alarm are
            // evaluated again; a null alarm is passed through the same way.
            binding.invalidateAll()
        }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) = FragmentSelectSnoozeBinding(
            DataBindingUtil.inflate(inflater, R.layout.fragment_select_snooze, parent, attach),
        )
    }
}
