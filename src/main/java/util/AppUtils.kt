package util

import alarmformat.getNextTriggerTime
import android.content.Context
import android.text.format.DateUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.pelsalor.superalarm.data.Alarm
import java.time.LocalDateTime
import java.time.ZoneId

/** Small app-wide helpers of the alarm list. */
object AppUtils {
    fun remoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /** When the alarm rings next, e.g. "Mon 7:30 AM (in 9 hours)", in the device's formats. */
    fun describeNextAlarm(context: Context, alarm: Alarm): String {
        val trigger = alarm.getNextTriggerTime(LocalDateTime.now(), true)
            .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val at = DateUtils.formatDateTime(
            context, trigger,
            DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_WEEKDAY or DateUtils.FORMAT_SHOW_TIME,
        )
        val relative = DateUtils.getRelativeTimeSpanString(trigger, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
        return "$at ($relative)"
    }
}
