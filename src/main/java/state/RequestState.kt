package state

import clock.Clock
import java.util.regex.Pattern

/** Request state shared by the backoffs, timed by [clock]. */
class RequestState(val clock: Clock) {
    companion object {
        /** Format of an API key. */
        @JvmField
        val PATTERN: Pattern = Pattern.compile("\\AA[\\w-]{38}\\z")

        @JvmField
        var instance: RequestState? = null
    }
}
