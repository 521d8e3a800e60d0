// Stand-in for Crashlytics under its obfuscated name (a() getInstance, b(e) recordException): logs the error locally.
package he

import android.util.Log

class c_2 private constructor() {
    /** recordException */
    fun b(error: Throwable) { Log.w("Crashlytics", "recorded", error) }

    companion object {
        private val instance = c_2()
        @JvmStatic fun a(): c_2 = instance
    }
}
