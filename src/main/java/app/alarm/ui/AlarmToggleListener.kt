package app.alarm.ui

import android.widget.CompoundButton
import io.pelsalor.superalarm.fragment.EditAlarmFragment

/** Edit screen toggles: kind 0 a repeat-day button, kind 1 the memo switch. */
class AlarmToggleListener(val fragment: EditAlarmFragment, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> fragment.updateRepeatDays()
            else -> fragment.newAlarm = fragment.newAlarm.copy(isMemoOn = isChecked)
        }
    }
}
