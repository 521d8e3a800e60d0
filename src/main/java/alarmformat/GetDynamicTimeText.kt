package alarmformat

import android.content.Context
import android.text.format.DateUtils
import io.pelsalor.superalarm.data.Alarm
import java.time.LocalDateTime
import java.time.ZoneId

/** How long until the alarm rings, in the device language ("in 7 hours"), to the minute. */
fun getDynamicTimeText(context: Context, alarm: Alarm): String {
    val now = LocalDateTime.now()
    val trigger = alarm.getNextTriggerTime(now, true).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    return DateUtils.getRelativeTimeSpanString(trigger, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
}
