/*
 * Produces a copy of the fragment's current alarm with a chosen ringtone's name, data and type
 * applied, and does the work only when invoked. Kind 0 reads the ringtone as a RingtoneEntry. Any
 * other kind reads it as RingtoneInfo and needs the type to be RingtoneType.Random; otherwise the
 * cast throws ClassCastException.
 */
package app.alarm.ui

import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.data.RingtoneType
import io.pelsalor.superalarm.fragment.SelectRingtoneFragment
import io.pelsalor.superalarm.manager.RingtoneInfo
import ringtones.RingtoneEntry

class RingtoneAlarmCopy(
    private val fragment: SelectRingtoneFragment,
    private val ringtone: Any,
    private val ringtoneType: RingtoneType,
    private val kind: Int) : () -> Alarm {
    override fun invoke(): Alarm {
        return when (kind) {
            0 -> {
                val entry = ringtone as RingtoneEntry
                fragment.alarm.copy(
                    ringtoneName = entry.name,
                    ringtoneData = entry.data,
                    ringtoneType = ringtoneType
                )
            }

            else -> {
                val info = ringtone as RingtoneInfo
                fragment.alarm.copy(
                    ringtoneName = info.name,
                    ringtoneData = info.data,
                    ringtoneType = ringtoneType as RingtoneType.Random
                )
            }
        }
    }
}
