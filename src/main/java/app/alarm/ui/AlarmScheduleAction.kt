/*
 * Context-bound callback whose kind picks one of three jobs: kind 0 records permission status in a
 * JSONObject, kind 1 reschedules the wake-up check, and any other kind reschedules the main alarm
 * plus an optional pre-alarm notification. Both scheduling paths first cancel what is pending.
 * They then set a new alarm clock through AlarmScheduler only when the value is non-null and
 * canScheduleAlarmClock allows it, and otherwise log an error. Every branch returns Unit.
 */
package app.alarm.ui

import android.app.AlarmManager
import android.content.Context
import android.provider.Settings
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.data.WakeUpCheck
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import logbase.LogLevel
import logging.Logger
import org.json.JSONObject
import scheduling.AlarmScheduler

class AlarmScheduleAction(
    val context: Context,
    val kind: Int,
) : (Any?) -> Any {
  override fun invoke(value: Any?): Any =
      when (kind) {
        0 -> {
          val info = value as JSONObject
          val app = context
          info.put("notification", d_2.Z(app))
          // The passed JSONObject is filled in place under the "notification" and "overlay" keys
          // rather than returned. canDrawOverlays tells whether the app may draw over other apps.
          info.put("overlay", Settings.canDrawOverlays(app))
          Unit
        }
        1 -> {
          val check = value as WakeUpCheck?
          val app = context
          val c = app
          val intent =
              AlarmScheduler.makePendingIntent(
                  c, "io.pelsalor.superalarm.ACTION_WAKE_UP_CHECK_FIRED", null)
          // Cancelling through an intent built with no alarm runs before the null check, so a null
          // check only clears the earlier one.
          AlarmScheduler.cancelPendingIntent(c, intent)
          if (c_2.b != null && Logger.debugEnabled) {
            Logger.writer.log(2, LogLevel.DEBUG, "All wake-up checks cleared")
          }
          if (check != null) {
            val time = check.time
            // The zoned time is used only in log text; the alarm itself is set with the raw epoch
            // millis.
            val zdt = Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault())
            if (AlarmScheduler.canScheduleAlarmClock(c)) {
              val i =
                  AlarmScheduler.makePendingIntent(
                      c, "io.pelsalor.superalarm.ACTION_WAKE_UP_CHECK_FIRED", check.alarm)
              AlarmScheduler.setAlarmClock(c, time, i)
              val message = "Wake-up check set for $zdt with alarm ID ${check.alarm.id}"
              if (c_2.b != null && Logger.infoEnabled) {
                Logger.writer.log(2, LogLevel.INFO, message)
              }
            } else {
              val message =
                  "Wake-up check not set for $zdt with alarm ID ${check.alarm.id}: canScheduleAlarmClock() is false"
              if (c_2.b != null && Logger.errorEnabled) {
                Logger.writer.log(2, LogLevel.ERROR, message)
              }
            }
          }
          Unit
        }
        else -> {
          val alarm = value as Alarm?
          val app = context
          val c = app
          // As with wake-up checks, the pending alarm is cancelled even when the alarm is null, so
          // null just clears it.
          AlarmScheduler.cancelAlarm(c)
          if (alarm != null) {
            // The LocalDateTime that c_2.m returns for this alarm and the current time is read in
            // the system zone. It is then turned into epoch millis for setAlarmClock.
            val time = c_2.m(alarm, LocalDateTime.now(), false).atZone(ZoneId.systemDefault())
            val triggerTime = time.toInstant().toEpochMilli()
            if (AlarmScheduler.canScheduleAlarmClock(c)) {
              val i =
                  AlarmScheduler.makePendingIntent(
                      c, "io.pelsalor.superalarm.ACTION_ALARM_FIRED", alarm)!!
              AlarmScheduler.setAlarmClock(c, triggerTime, i)
              if (d_2.d.getBoolean("use_upcoming_alarms_notification", false)) {
                // The interval is stored in minutes before the alarm.
                val notifyTime =
                    triggerTime - d_2.d.getInt("upcoming_alarms_notification_interval", -1) * 60000
                // Example: an interval of 15 gives notifyTime = triggerTime − 15 × 60000 =
                // triggerTime − 900000 ms. If that moment has already passed, no notification is
                // scheduled.
                if (notifyTime > System.currentTimeMillis()) {
                  val ni =
                      AlarmScheduler.makePendingIntent(
                          c, "io.pelsalor.superalarm.ACTION_UPCOMING_ALARMS_NOTIFICATION_FIRED", alarm)
                  // The notification is set with a plain setExact on AlarmManager, not as an alarm
                  // clock. A null AlarmManager is only logged.
                  val am = c.getSystemService(AlarmManager::class.java)
                  if (am != null) {
                    am.setExact(0, notifyTime, ni)
                  } else if (c_2.b != null && Logger.errorEnabled) {
                    Logger.writer.log(
                        2,
                        LogLevel.ERROR,
                        "Failed to schedule pre-alarm notification: AlarmManager is null",
                    )
                  }
                }
              }
              val message = "Alarm set for $time with alarm ID ${alarm.id}"
              if (c_2.b != null && Logger.infoEnabled) {
                Logger.writer.log(2, LogLevel.INFO, message)
              }
            } else {
              val message =
                  "Alarm not set for $time with alarm ID ${alarm.id}: canScheduleAlarmClock() is false"
              if (c_2.b != null && Logger.errorEnabled) {
                Logger.writer.log(2, LogLevel.ERROR, message)
              }
            }
          }
          Unit
        }
      }
}
