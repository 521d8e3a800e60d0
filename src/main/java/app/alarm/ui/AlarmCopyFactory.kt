/*
 * Builds a new copy of the fragment's alarm that takes its ringtone name and data from the given
 * RingtoneInfo, with type 0 marking it Custom and any other type RandomCustom. The copy is only
 * returned, so the fragment's own alarm is not changed here.
 */
package app.alarm.ui

import io.pelsalor.superalarm.data.RingtoneType
import io.pelsalor.superalarm.fragment.SelectRingtoneFragment
import io.pelsalor.superalarm.manager.RingtoneInfo

class AlarmCopyFactory(val fragment: SelectRingtoneFragment, val manager: RingtoneInfo, val type: Int) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> fragment.alarm.copy(
                ringtoneName = manager.name,
                ringtoneData = manager.data,
                ringtoneType = RingtoneType.Custom
            )
            else -> fragment.alarm.copy(
                ringtoneName = manager.name,
                ringtoneData = manager.data,
                ringtoneType = RingtoneType.RandomCustom
            )
        }
    }
}
