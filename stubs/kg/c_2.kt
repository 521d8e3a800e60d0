// Stand-in for Firebase Remote Config's activation step (fetched and active config caches).
package kg

import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor

class c_2(val c: Executor, val d: ConfigCache, val e: ConfigCache) {
    /** A config cache whose b() reads its current value. */
    fun interface ConfigCache {
        fun b(): Task<*>
    }
}
