package alarmformat

import io.pelsalor.superalarm.data.Alarm
import java.time.LocalDateTime

/**
 * When the alarm next rings after now: a dated alarm on its date; a one-off alarm today or, if
 * that time has passed, tomorrow; a repeating alarm on the next of its days (1 = Monday .. 7 =
 * Sunday). With applySkip, a repeating alarm marked skip-next gives the occurrence after that.
 */
fun Alarm.getNextTriggerTime(now: LocalDateTime, applySkip: Boolean): LocalDateTime {
    specificDate?.let { return it.atTime(time) }
    val today = now.toLocalDate().atTime(time)
    if (repeatDays.isEmpty()) return if (today.isAfter(now)) today else today.plusDays(1)
    var skip = applySkip && isSkipNext
    for (day in 0L..14L) {
        val candidate = today.plusDays(day)
        if (candidate.isAfter(now) && candidate.dayOfWeek.value in repeatDays) {
            if (!skip) return candidate
            skip = false
        }
    }
    return today.plusDays(1)
}
