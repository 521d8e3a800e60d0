// Stand-in for the Mobile Ads client logger.
package t9

import android.util.Log

object j_2 {
    fun g(message: String, e: Throwable) {
        Log.w("Ads", message, e)
    }
}
