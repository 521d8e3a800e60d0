package manager

import android.content.Context
import org.tinylog.kotlin.Logger

/** Process-wide state set at start: the application context. */
object AppState {
    @JvmStatic
    lateinit var context: Context

    /** Records an app-level event (an update, a restart) in the app's log. */
    @JvmStatic
    fun log(event: String) {
        Logger.info("App event: $event")
    }
}
