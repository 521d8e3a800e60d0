/*
 * Returns a copy of the sheet's alarm with one snooze field replaced by the picked option's value
 * parsed as an integer, the field chosen by id.
 */
package app.alarm.ui

import app.picker.PickerOption
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.fragment.SelectSnoozeFragment

class AlarmCopyFactory2(sheet: SelectSnoozeFragment, context: PickerOption, id: Int) : Function0<Alarm> {
    val fragment = sheet
    val context = context
    val id = id
    
    override fun invoke() : Alarm {
        when (id) {
            0 -> {
                // Id 0 sets snoozeInterval, so a value of "10" gives 10 and a non-numeric value
                // falls back to 5.
                return fragment.alarm.copy(snoozeInterval = context.value.toIntOrNull()
                    ?: 5)
            }
            else -> {
                // Any id other than 0 sets snoozeRepeatCount, and an unparseable value falls back to -1.
                return fragment.alarm.copy(snoozeRepeatCount = context.value.toIntOrNull()
                    ?: -1)
            }
        }
    }
}
