package alarmformat

import android.content.Context
import io.pelsalor.superalarm.data.Alarm
import java.time.DayOfWeek
import java.time.format.TextStyle

/** The alarm's repeat days as short weekday names, Monday first, e.g. "Mon, Wed, Fri". */
fun getRepeatDaysSummary(context: Context, alarm: Alarm): String {
    val locale = context.resources.configuration.locales[0]
    return alarm.repeatDays.sorted().joinToString(", ") { DayOfWeek.of(it).getDisplayName(TextStyle.SHORT, locale) }
}
