/*
 * Each call builds a new alarm from the fragment's current alarm, with the picked item's title and
 * uri and the given type as its ringtone.
 */
package app.alarm.ui

import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.data.RingtoneType
import io.pelsalor.superalarm.fragment.SelectRingtoneFragment
import ringtones.RingtoneItem

/** The edited alarm with the picked ringtone. */
class RingtoneSelectedAction(
    val fragment: SelectRingtoneFragment,
    val item: RingtoneItem,
    val type: RingtoneType,
    val kind: Int,
) : () -> Alarm {
    /**
     * The fragment's alarm itself is not changed.
     */
    override fun invoke(): Alarm = fragment.alarm.copy(ringtoneName = item.title, ringtoneData = item.uri, ringtoneType = type)
}
