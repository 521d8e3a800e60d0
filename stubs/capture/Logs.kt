// Stand-in for a camera library's logger.
package capture

import android.util.Log

object Logs {
    fun warn(value: Int, message: String, tag: String) {
        Log.w(tag, message + value)
    }
}
