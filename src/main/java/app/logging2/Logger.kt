/*
 * Formats messages with a US locale and logs them as errors under one tag.
 */
package app.logging2

import android.util.Log

import java.util.Locale

object Logger {
    fun logError(format: String, vararg args: Any?) {
        Log.e("libCommon", String.format(Locale.US, format, *args), null)
    }
}
