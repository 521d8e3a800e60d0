/*
 * Holds the mission and alarm time picked during onboarding and saves them as an enabled alarm.
 * Saving also sets preference flags for the rate-app prompt and, when the plus badge request is
 * not valid, for showing the premium sheet.
 */
package app.onboarding

import androidx.lifecycle.z0_2

import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.manager.AlarmStore

import java.time.LocalTime

import yj.CacheRequest
import yj.MembershipCache

class AlarmSetupViewModel : z0_2() {
    /**
     * Defaults apply when the user changes nothing: a "MATH" mission at 07:30.
     */
    var mission = Mission(missionTask = "MATH")
    var alarmTime: LocalTime = LocalTime.of(7, 30)

    fun saveDefaultAlarm() {
        // Edits the first stored alarm, or starts a new one with repeat days 1 to 5 when the list
        // is empty or missing.
        val oldAlarm = (AlarmStore.alarmListLiveData.value as List<*>?)?.firstOrNull() as Alarm? ?: Alarm(
            repeatDays = setOf(1, 2, 3, 4, 5)
        )
        // The missions are replaced by the mission picked in onboarding, or none for "NONE".
        val newAlarm = oldAlarm.copy(
            time = alarmTime,
            isEnabled = true,
            missions = if (mission.missionTask == "NONE") emptyList() else listOf(mission)
        )
        // Replaces the alarm that has the same id, or appends it, so saving twice updates one
        // entry instead of adding a duplicate.
        AlarmStore.updateAlarms { list ->
            val index = list.indexOfFirst { it.id == newAlarm.id }
            if (index >= 0) list[index] = newAlarm else list.add(newAlarm)
            true
        }
        // The rate-app prompt waits for a first alarm.
        com.bumptech.glide.d_2.d.edit().putBoolean("did_user_set_first_alarm", true).apply()
        // The premium-sheet flag is set only when the plus badge request is not valid.
        if (!MembershipCache.isValid(CacheRequest.PLUS_BADGE)) {
            // A null preferences object throws UninitializedPropertyAccessException instead of
            // writing.
            val sharedPreferences = com.bumptech.glide.d_2.d
                ?: throw UninitializedPropertyAccessException(
                    "lateinit property sharedPreferences has not been initialized"
                )
            sharedPreferences.edit().putBoolean("should_show_premium_sheet", true).apply()
        }
    }
}
