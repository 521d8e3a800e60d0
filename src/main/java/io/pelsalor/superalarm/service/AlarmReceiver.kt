/*
 * Handles the alarm-related broadcasts and dispatches on the intent action. A fired alarm is
 * either consumed as a one-time skip or run through DeferredAlarmAction, possibly after holiday
 * data arrives. A wake-up check starts AlarmService in the foreground. A pre-alarm "upcoming"
 * notification is posted, and that notification's button, routed back to this receiver, skips or
 * disables alarms due within the configured interval. Alarms arrive as a parcelable extra, and
 * every change is written back through AlarmStore.replaceAlarm.
 */
package io.pelsalor.superalarm.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.alarm.ui.AlarmCallbacks
import app.alarm.ui.DeferredAlarmAction
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import extensions.readParcelableExtra
import io.pelsalor.superalarm.MainActivity
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.manager.AlarmStore
import io.pelsalor.superalarm.manager.HolidayManager
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import logging.Logger
import loglevel.LogLevel

class AlarmReceiver : BroadcastReceiver() {

    companion object {
        const val DEFAULT_FLAGS = 0
        /**
         * Both notification builders here post to this channel; on Android 8 and later a channel
         * with this ID must be registered or the notifications are not shown.
         */
        private const val CHANNEL_ID = "io.pelsalor.superalarm.CHANNEL_ALARM"

        /**
         * Builds a silent notification: default priority, no sound, and a vibration pattern of a
         * single zero delay, so nothing vibrates. Tapping it opens MainActivity in a fresh task
         * and dismisses it. It returns the builder rather than a Notification so callers can still
         * adjust it before build().
         */
        fun buildAlarmNotification(context: Context, title: String, message: String): NotificationCompat.Builder {
            val activityIntent =
                    Intent(context, MainActivity::class.java).apply {
                        // NEW_TASK is needed to start an activity from a non-activity context;
                        // CLEAR_TASK drops whatever task the app already had.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }

            // Request code 0 with an equal intent resolves to the same PendingIntent the
            // upcoming-alarm branch creates, and UPDATE_CURRENT refreshes it; an explicit
            // mutability flag is required on Android 12 and later.
            val activityPendingIntent =
                    PendingIntent.getActivity(
                            context,
                            0,
                            activityIntent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )

            return NotificationCompat.Builder(context, CHANNEL_ID).apply {
                setPriority(NotificationCompat.PRIORITY_DEFAULT)
                setSmallIcon(R.drawable.sa_ic_notification)
                setContentTitle(title)
                setContentText(message)
                setAutoCancel(true)
                setOngoing(false)
                setSound(null)
                setVibrate(longArrayOf(0L))
                setContentIntent(activityPendingIntent)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A null action ends handling at once, and an unlisted action matches no branch and does
        // nothing.
        when (intent.action ?: return) {
            "io.pelsalor.superalarm.ACTION_ALARM_FIRED" -> {
                // A missing or unreadable alarm extra ends handling silently in this and the other
                // branches.
                val alarm = intent.readParcelableExtra<Alarm>() ?: return

                // A skip consumes this firing: it posts notification 1, logs, and clears the flag
                // without running the alarm.
                if (alarm.isSkipNext) {
                    // Wrapped so a failure to post the notification is only logged and does not
                    // stop the flag from being cleared below.
                    runCatching {
                                context
                                        .getSystemService(NotificationManager::class.java)!!
                                        .notify(
                                                1,
                                                buildAlarmNotification(
                                                                context,
                                                                context.getString(
                                                                        R.string
                                                                                .skip_next_alarm_notification_title
                                                                ),
                                                                context.getString(
                                                                        R.string
                                                                                .skip_next_alarm_notification_message
                                                                )
                                                        )
                                                        .build()
                                        )
                            }
                            .onFailure {
                                val failureMessage = "Failed to show skip alarm notification: ${it.message}"
                                if (c_2.b != null && Logger.errorEnabled) {
                                    Logger.writer.write(2, LogLevel.ERROR, failureMessage)
                                }
                            }

                    val skippedMessage = "Alarm skipped: ID=${alarm.id}, Time=${alarm.time}"
                    if (c_2.b != null && Logger.infoEnabled) {
                        Logger.writer.write(2, LogLevel.INFO, skippedMessage)
                    }
                    // Only isSkipNext is reset, so just this one occurrence is skipped and the
                    // next one fires normally.
                    c_2.C(AlarmStore.alarmListLiveData) { AlarmStore.replaceAlarm(alarm.copy(isSkipNext = false)) }
                    return
                }

                // Built once and then either run immediately or handed to AlarmCallbacks to run
                // later.
                val deferredAction = DeferredAlarmAction(this, context, alarm)

                // Holiday-skipping alarms wait for the holiday data before firing
                if (HolidayManager.hasHolidays() && alarm.isSkipHolidays) {
                    c_2.C(
                            HolidayManager.holidays,
                            AlarmCallbacks(
                                    deferredAction,
                                    this,
                                    alarm,
                                    context
                            )
                    )
                } else {
                    // Runs when there is no holiday data or the alarm does not skip holidays, so
                    // it fires without waiting.
                    deferredAction()
                }
            }
            "io.pelsalor.superalarm.ACTION_WAKE_UP_CHECK_FIRED" -> {
                val alarm = intent.readParcelableExtra<Alarm>() ?: return
                // The alarm is forwarded under "KEY_ALARM" together with the start-check action,
                // so the service receives both.
                val serviceIntent = Intent(context, AlarmService::class.java).apply {
                    action = "io.pelsalor.superalarm.ACTION_START_WAKE_UP_CHECK"
                    putExtra("KEY_ALARM", alarm)
                }
                // A service started this way must call startForeground soon after, or the system
                // stops it with an error.
                context.startForegroundService(serviceIntent)
                val checkMessage = "Wake-up check initiated: ID=${alarm.id}, Time=${alarm.time}"
                if (c_2.b != null && Logger.infoEnabled) {
                    Logger.writer.write(2, LogLevel.INFO, checkMessage)
                }
            }
            "io.pelsalor.superalarm.ACTION_UPCOMING_ALARMS_NOTIFICATION_FIRED" -> {
                val alarm = intent.readParcelableExtra<Alarm>() ?: return

                // Nothing is posted for an alarm already set to skip, a disabled alarm, or when
                // the feature preference is off or unset.
                if (
                    alarm.isSkipNext ||
                    !alarm.isEnabled ||
                    !d_2.d.getBoolean("use_upcoming_alarms_notification", false)
                ) {
                    return
                }

                context.getSystemService(NotificationManager::class.java)!!.apply {
                    // The interval is in minutes, as the comparison in the cancel branch shows; an
                    // unset preference puts -1 into the title.
                    val title =
                        context.getString(
                            R.string.upcoming_alarms_notification_title,
                            d_2.d.getInt("upcoming_alarms_notification_interval", -1)
                        )
                    val message =
                        context.getString(R.string.upcoming_alarms_notification_message)
                    // The wording matches what the button does below: one-off alarms are turned
                    // off, while repeating alarms get the "today" text because only their next
                    // occurrence is skipped.
                    val buttonText =
                        context.getString(
                            if (alarm.repeatDays.isEmpty()) {
                                R.string.cancel_upcoming_alarms_guide_confirm
                            } else {
                                R.string.cancel_upcoming_alarms_guide_confirm_today
                            }
                        )

                    // Fixed ID 3, so a new upcoming notification replaces the previous one, and
                    // the cancel branch removes it by the same ID.
                    notify(
                        3,
                        NotificationCompat.Builder(context, CHANNEL_ID)
                            .apply {
                                // High priority and no silencing, unlike buildAlarmNotification,
                                // so this notification can alert the user.
                                setPriority(NotificationCompat.PRIORITY_HIGH)
                                setSmallIcon(R.drawable.sa_ic_notification)
                                setContentTitle(title)
                                setContentText(message)
                                setAutoCancel(true)
                                setOngoing(false)
                                setContentIntent(
                                    PendingIntent.getActivity(
                                        context,
                                        0,
                                        Intent(context, MainActivity::class.java).apply {
                                            flags =
                                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        },
                                        PendingIntent.FLAG_IMMUTABLE or
                                                PendingIntent.FLAG_UPDATE_CURRENT
                                    )
                                )
                                // The button intent carries no alarm, so the cancel branch works
                                // out again which alarms are near rather than acting on this one.
                                addAction(
                                    NotificationCompat.Action(
                                        R.drawable.ic_skip_next_alarm,
                                        buttonText,
                                        PendingIntent.getBroadcast(
                                            context,
                                            0,
                                            Intent(context, AlarmReceiver::class.java).apply {
                                                action =
                                                    "io.pelsalor.superalarm.ACTION_CANCEL_UPCOMING_ALARMS"
                                            },
                                            PendingIntent.FLAG_IMMUTABLE or
                                                    PendingIntent.FLAG_UPDATE_CURRENT
                                        )
                                    )
                                )
                            }
                            .build()
                    )
                }

                // Logs the current time at posting, not the alarm's time.
                val firedMessage = "Pre-alarm notification fired: ID=${alarm.id}, Time=${LocalTime.now()}"
                if (c_2.b != null && Logger.infoEnabled) {
                    Logger.writer.write(2, LogLevel.INFO, firedMessage)
                }
            }
            "io.pelsalor.superalarm.ACTION_CANCEL_UPCOMING_ALARMS" -> {
                // The notification is dismissed first, even when the feature turns out to be off.
                context.getSystemService(NotificationManager::class.java)!!.cancel(3)

                if (!d_2.d.getBoolean("use_upcoming_alarms_notification", false)) {
                    return
                }

                // With no list loaded nothing changes; toList takes a copy so the replaceAlarm
                // calls below do not alter the list being iterated.
                AlarmStore.alarmListLiveData.value?.let { alarms ->
                    alarms
                        .toList()
                        .filter { alarm ->
                            alarm.isEnabled &&
                                !alarm.isSkipNext &&
                                c_2.m(alarm, LocalDateTime.now(), true)
                                    .let { alarmTime ->
                                        val nowTime = LocalDateTime.now()
                                        // Keeps alarms whose returned time is not in the past and
                                        // is fewer whole minutes away than the interval. With
                                        // interval 30 and now 07:00, an alarm at 07:29:59 gives 29
                                        // and is kept, while 07:30 gives 30 and is not. An unset
                                        // interval of -1 matches nothing.
                                        !alarmTime.isBefore(nowTime) &&
                                            ChronoUnit.MINUTES
                                                .between(nowTime, alarmTime)
                                                .toInt() <
                                                d_2.d.getInt(
                                                    "upcoming_alarms_notification_interval",
                                                    -1
                                                )
                                    }
                        }
                        .forEach { alarm ->
                            AlarmStore.replaceAlarm(
                                if (alarm.repeatDays.isNotEmpty()) {
                                    // The filter admits only alarms with isSkipNext false, so this
                                    // toggle always sets it to true and the next occurrence is
                                    // skipped.
                                    alarm.copy(isSkipNext = !alarm.isSkipNext)
                                } else {
                                    // A one-off alarm is switched off outright, with its skip flag
                                    // cleared.
                                    alarm.copy(isEnabled = false, isSkipNext = false)
                                }
                            )
                        }
                }
            }
        }
    }
}
