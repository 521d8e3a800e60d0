// Stands in for: Firebase Crashlytics' non-fatal report; errors go to the log.
package app.crash

import android.util.Log

class CrashReporter private constructor() {
    fun report(error: Throwable) {
        Log.e("CrashReporter", "Reported", error)
    }

    companion object {
        private val instance = CrashReporter()
        @JvmStatic
        fun getInstance() = instance
    }
}
