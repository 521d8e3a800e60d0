// Play review's result receiver (the app's copy): the review dialog's answer completes the flow task.
package review

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.google.android.gms.tasks.TaskCompletionSource

class ReviewResultReceiver(handler: Handler, private val source: TaskCompletionSource<Any?>) : ResultReceiver(handler) {
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        source.trySetResult(null)
    }
}
