/*
 * Builds broadcast PendingIntents for AlarmReceiver, keyed by action, and either hands them to
 * AlarmManager as alarm clocks or cancels them. cancelAlarm rebuilds the same intents so it can
 * cancel the ones set earlier. canScheduleAlarmClock reports whether exact alarms are allowed.
 */
package scheduling

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import io.pelsalor.superalarm.MainActivity
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.service.AlarmReceiver

/** Sets and clears the alarm-clock broadcasts that AlarmReceiver handles. */
object AlarmScheduler {
    /** The broadcast for [action]; the alarm, if any, travels as "KEY_ALARM". */
    fun makePendingIntent(context: Context, action: String, alarm: Alarm?): PendingIntent {
        val intent = Intent(context, AlarmReceiver::class.java).setAction(action)
        if (alarm != null) intent.putExtra("KEY_ALARM", alarm)
        // The request code is the action's hash, so each action has a single slot.
        // FLAG_UPDATE_CURRENT writes the newest alarm extra into an existing intent for the same
        // action.
        return PendingIntent.getBroadcast(context, action.hashCode(), intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    fun cancelPendingIntent(context: Context, intent: PendingIntent?) {
        if (intent == null) return
        // Cancels both the scheduled alarm and the PendingIntent itself, so the intent can no
        // longer be sent.
        context.getSystemService(AlarmManager::class.java)?.cancel(intent)
        intent.cancel()
    }

    /** Clears the main alarm and its pre-alarm notification. */
    fun cancelAlarm(context: Context) {
        // Passing a null alarm still finds the scheduled intents, because extras are ignored when
        // PendingIntents are matched; the action and the request code are what line up.
        cancelPendingIntent(context, makePendingIntent(context, "io.pelsalor.superalarm.ACTION_ALARM_FIRED", null))
        cancelPendingIntent(context, makePendingIntent(context, "io.pelsalor.superalarm.ACTION_UPCOMING_ALARMS_NOTIFICATION_FIRED", null))
    }

    fun canScheduleAlarmClock(context: Context): Boolean {
        val am = context.getSystemService(AlarmManager::class.java) ?: return false
        // Before Android 12, exact alarms need no permission check.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || am.canScheduleExactAlarms()
    }

    /** An alarm clock at [time] (epoch ms); its info opens MainActivity. */
    fun setAlarmClock(context: Context, time: Long, operation: PendingIntent?) {
        if (operation == null) return
        val show = PendingIntent.getActivity(context, 0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
        context.getSystemService(AlarmManager::class.java)?.setAlarmClock(AlarmManager.AlarmClockInfo(time, show), operation)
    }
}
