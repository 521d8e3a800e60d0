// Play review's ReviewManager (the app's copy): its service client and the main-thread handler for dialog results.
package core

import android.os.Handler
import android.os.Looper

class ReviewManagerHolder(@JvmField val service: Any) {
    @JvmField val handler: Any = Handler(Looper.getMainLooper())
}
