/*
 * Builds, on each invoke, a copy of the owner fragment's alarm with one setting replaced by value:
 * kind 0 sets ringtone volume, any other kind sets vibration amplitude.
 */
package app.alarm.ui

import io.pelsalor.superalarm.fragment.SelectRingtoneFragment
import io.pelsalor.superalarm.fragment.SelectVibrationFragment

class AlarmUpdateAction(
    private val owner: AlarmEditFragment,
    private val value: Float,
    private val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> (owner as SelectRingtoneFragment).alarm.copy(ringtoneVolume = value)
            else -> (owner as SelectVibrationFragment).alarm.copy(vibrationAmplitude = value)
        }
    }
}
