// Stands in for: kotlin.time.Duration's conversion to milliseconds.
package durations

import kotlin.time.Duration

object DurationConverter {
    @JvmStatic
    fun toMillis(duration: Duration): Long = duration.inWholeMilliseconds
}
