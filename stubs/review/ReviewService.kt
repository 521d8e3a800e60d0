// Play review's service client (the app's copy): without the Play Store there is no connection; with it, requests hand on to the served ReviewManager.
package review

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.HandlerThread
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.atomic.AtomicInteger
import logging.PlayCoreLogger

class ReviewService(context: Context) {
    @JvmField val context: Context = context.applicationContext ?: context
    @JvmField val packageName: String = context.packageName
    @JvmField val connection: Connection? = if (playStoreInstalled(context)) Connection() else null

    /** The link to the Play Store's review service: pending requests and a worker thread. */
    class Connection {
        @JvmField val lock = Any()
        @JvmField val pendingSources: MutableSet<TaskCompletionSource<*>> = HashSet()
        @JvmField val connectionCount = AtomicInteger()
        @JvmField val logger = PlayCoreLogger("ReviewService")
        private val handler by lazy { Handler(HandlerThread("ReviewService").apply { start() }.looper) }
        fun handler(): Handler = handler
    }

    companion object {
        @JvmField val logger = PlayCoreLogger("ReviewService")

        private fun playStoreInstalled(context: Context) = try {
            context.packageManager.getPackageInfo("com.android.vending", 0); true
        } catch (e: PackageManager.NameNotFoundException) { false }
    }
}
