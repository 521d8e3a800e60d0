/*
 * A broadcast receiver tied to a running AlarmService, whose action code chooses its role: 0
 * reacts to unlock and screen-state broadcasts for the current alarm, and any other code
 * re-applies that alarm's ringtone volume. Every branch returns early when the service has no
 * current alarm.
 */
package alarmevents

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Settings
import io.pelsalor.superalarm.service.AlarmService
import system.SystemChecks

class AlarmServiceReceiver(
    private val service: AlarmService,
    private val action: Int
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (action) {
            0 -> {
                if (intent?.action == Intent.ACTION_USER_UNLOCKED) {
                    val alarm = service.currentAlarm ?: return
                    // The alarm screen is reopened after unlock only when both the system check
                    // and overlay permission allow it; any exception from building or starting the
                    // intent is swallowed.
                    if (SystemChecks.canStartAlarmActivity(service) && Settings.canDrawOverlays(service)) {
                        try {
                            val intent2 = service.createAlarmIntent(alarm, service.isWakeUpCheck)
                            service.startActivity(intent2)
                        } catch (ignored: Exception) {}
                    }

                } else if (
                    intent?.action == Intent.ACTION_SCREEN_OFF ||
                    intent?.action == Intent.ACTION_SCREEN_ON ||
                    intent?.action == Intent.ACTION_USER_PRESENT
                ) {
                    // Restart the vibration after the screen state changes
                    val alarm = service.currentAlarm ?: return
                    // A vibration restart needs vibration switched on and a non-empty pattern
                    // string.
                    if (alarm.isVibrationOn && alarm.vibrationData.length > 0) {
                        service.vibrationPlayer.vibratePattern(alarm.vibrationAmplitude, 0, alarm.vibrationData)
                    }
                }
            }

            else -> {
                val alarm = service.currentAlarm ?: return
                // Whatever the intent, this branch resets the volume to the alarm's own percentage
                // each time the receiver fires.
                service.volumeController.setVolumePercent(alarm.ringtoneVolume)
            }
        }
    }
}
