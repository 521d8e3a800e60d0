/*
 * Each change of the switch goes into the alarm being edited.
 */
package app.alarm.ui

import android.widget.CompoundButton
import io.pelsalor.superalarm.fragment.EditAlarmFragment

/** Kind 2: the edit screen's "skip holidays" switch. */
class CheckedChangeCallback(val fragment: EditAlarmFragment, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Replaces newAlarm with a copy carrying the new value; other fields keep theirs.
        fragment.newAlarm = fragment.newAlarm.copy(isSkipHolidays = isChecked)
    }
}
