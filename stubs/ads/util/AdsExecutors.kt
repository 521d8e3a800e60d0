// Stand-in for the Mobile Ads SDK's executors and log.
package ads.util

import android.util.Log
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object AdsExecutors {
    @JvmField val backgroundExecutor: Executor = Executors.newSingleThreadExecutor()
    @JvmField val initExecutor: Executor = backgroundExecutor
}

object AdsLog {
    fun debug(message: String) { Log.d("Ads", message) }
    fun error(message: String, e: Throwable?) { Log.e("Ads", message, e) }
}
