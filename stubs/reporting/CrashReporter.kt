// Stands in for: Firebase Crashlytics' recordException; errors go to the log.
package reporting

import android.util.Log

class CrashReporter private constructor() {
    fun recordException(error: Throwable) {
        Log.e("CrashReporter", "Recorded", error)
    }

    companion object {
        private val instance = CrashReporter()
        fun getInstance() = instance
    }
}
