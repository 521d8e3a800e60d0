/*
 * Handles the alarm screen's actions, choosing the behavior by kind. The actions are dismissing,
 * snoozing, starting or advancing missions, returning to the main screen, showing an ad, moving to
 * the night briefing, and resetting the launch inactivity timer. Each instance is bound to one
 * AlarmActivity and ignores its Unit argument.
 */
package di

import android.content.Intent
import androidx.core.os.bundleOf
import io.pelsalor.superalarm.AlarmActivity
import io.pelsalor.superalarm.MainActivity
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.manager.AlarmStore
import io.pelsalor.superalarm.service.AlarmService
import navigation.NavigationUtils

class AlarmActionHandler(val activity: AlarmActivity, val kind: Int) : (Unit) -> Unit {
    override fun invoke(t: Unit) {
        when(kind) {
            0 -> {
                activity.onAlarmDismissed()
            }
            1 -> {
                val viewModel = activity.getAlarmViewModel()
                // Reads snoozeCountState, treating null as 0, and writes one more into
                // snoozeCount; a state of 2 sets 3.
                viewModel.snoozeCount.value = ((viewModel.snoozeCountState.value as Int?) ?: 0) + 1
                // alarm must be non-null here, or !! throws.
                NavigationUtils.navigate(activity.getNavController(), R.id.navigation_alarm_snooze, bundleOf("KEY_ALARM" to activity.alarm!!))
            }
            2 -> {
                // Resets to the first mission before advancing.
                activity.missionIndex = 0
                activity.advanceMission()
            }
            3 -> {
                val mainIntent = Intent(activity, MainActivity::class.java).apply {
                    putExtra("KEY_MAIN_TAB", 1)
                    // These flags bring an existing MainActivity to the top and clear the
                    // activities above it; KEY_MAIN_TAB carries 1.
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }

                activity.startActivity(mainIntent)
                // finishAndRemoveTask also removes this alarm task from the recent tasks list.
                activity.finishAndRemoveTask()
            }
            4 -> {
                activity.showReturnAd()
            }
            5 -> {
                AlarmStore.updateAlarm(activity.alarm!!)
                // The alarm is marked off before AlarmService is stopped, which keeps
                // DestinationListener from sending ACTION_ALARM_RING_OFF afterwards.
                activity.isAlarmOff = true
                activity.stopService(Intent(activity, AlarmService::class.java))
                val navController = activity.getNavController()
                val bundle = bundleOf("KEY_ALARM" to activity.alarm!!)
                val options = com.bumptech.glide.d_2.m()
                options.c = R.id.navigation_alarm
                options.d = true
                options.e = false
                navController.navigate(R.id.navigation_briefing_night, bundle, options.a())
            }
            6 -> {
                // Pre-increments missionIndex. With 3 missions, going from 2 to 3 dismisses the
                // alarm, while going from 1 to 2 advances.
                if (++activity.missionIndex >= activity.alarm!!.missions.size) {
                    activity.onAlarmDismissed()
                } else {
                    activity.advanceMission()
                }
            }
            7 -> {
                activity.showReturnAd()
            }
            else -> {
                // Any other kind sets the timeout to -1 and reposts the timer runnable 10000 ms
                // later. Pending posts are removed first, so only one post is queued.
                activity.launchInactivityTimer.setTimeout(-1f)
                val handler by activity.launchInactivityTimer.handlerLazy
                handler.removeCallbacks(activity.launchInactivityTimer.runnable)
                handler.postDelayed(activity.launchInactivityTimer.runnable, 10000)
            }
        }
    }
}
