package support

import alarmformat.getNextTriggerTime
import alarmformat.getRepeatDaysSummary
import android.content.Context
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.data.Alarm
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** Texts of an alarm row. */
object AlarmTexts {
    /**
     * Every day, the repeat days, the set date, or for a one-off alarm today / tomorrow.
     */
    fun repeatDaysText(context: Context, alarm: Alarm): String {
        val now = LocalDateTime.now()
        return when {
            alarm.repeatDays.size == 7 -> context.getString(R.string.every_day)
            alarm.repeatDays.isNotEmpty() -> getRepeatDaysSummary(context, alarm)
            alarm.specificDate != null ->
                alarm.specificDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
            alarm.getNextTriggerTime(now, true).toLocalDate() == now.toLocalDate() -> context.getString(R.string.today)
            else -> context.getString(R.string.tomorrow)
        }
    }
}
