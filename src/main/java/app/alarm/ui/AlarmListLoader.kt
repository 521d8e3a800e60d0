/*
 * Builds the alarm list for an alarms screen in stages, switching to the main thread to hand each
 * result to the fragment. It first updates visibility according to whether external ringtones are
 * in use. It then sends the alarms with the upcoming alarm and decides whether an upcoming-alarm
 * notification applies. Last, it wraps a copy of each alarm with any wake-up check time.
 */
package app.alarm.ui

import actions.AlarmListLoaderKind
import com.bumptech.glide.PreferenceHelper
import com.bumptech.glide.getDateTime
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.fragment.AlarmsFragment
import io.pelsalor.superalarm.manager.AlarmStore
import alarms.AlarmListItem
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class AlarmListLoader(
    private val alarms: List<Alarm>,
    private val ringtoneFlags: List<Boolean>,
    private val fragment: AlarmsFragment
) {
    suspend fun load(scope: CoroutineScope) {
        val items = mutableListOf<AlarmListItem>()
        val needsConnection = alarms.any { it.isEnabled }
        // True when an alarm is enabled and at least one flag is not set
        val usesExternalRingtones = needsConnection && !ringtoneFlags.all { it }

        withContext(Dispatchers.Main) {
            AlarmsVisibilityCoroutine(fragment, usesExternalRingtones)(this)
        }

        val upcomingAlarm = AlarmStore.nextAlarm.value
        withContext(Dispatchers.Main) {
            AlarmsUpdateCoroutine(fragment, alarms, upcomingAlarm, 0)(this)
        }

        val now = LocalDateTime.now()
        val useUpcomingNotification = PreferenceHelper.sharedPreferences
            .getBoolean("use_upcoming_alarms_notification", false)
        // Kept only when enabled, not skipped and due within the notification interval
        val nextAlarm = upcomingAlarm
            ?.takeIf { it.isEnabled }
            ?.takeIf { !it.isSkipNext }
            ?.takeIf {
                // Example: an interval of 30 minutes allows up to 1800 seconds, so an alarm due in
                // 1500 seconds is kept and one due in 2000 seconds is dropped.
                useUpcomingNotification
                        && ChronoUnit.SECONDS.between(
                    now,
                    it.getDateTime(now, true)
                ) <= PreferenceHelper.sharedPreferences
                    .getInt("upcoming_alarms_notification_interval", -1) * 60
            }
        withContext(Dispatchers.Main) {
            AlarmListLoaderKind(nextAlarm, fragment, 1)()
        }

        var wakeUpCheck = AlarmStore.wakeUpCheck.value
        var wakeUpCheckTime = wakeUpCheck?.time

        alarms.forEach { alarm ->
            items.add(
                AlarmListItem(
                    alarm.copy(),
                    wakeUpCheckTime.takeIf { wakeUpCheck?.alarm?.id == alarm.id }
                )
            )
        }

        // The final delivery is skipped when the scope was cancelled while the list was being
        // built.
        if (scope.isActive) {
            withContext(Dispatchers.Main) {
                AlarmsUpdateCoroutine(
                    fragment,
                    items,
                    alarms,
                    1
                )(this)
            }
        }
    }
}
