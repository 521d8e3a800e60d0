// Play review's service request steps (the app's copy). Kind 0 asks the served ReviewManager for review info; kind 1 runs the inner step.
package review

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.review.ReviewManagerFactory

class ServiceRunnable(
    private val owner: Any,
    private val source: TaskCompletionSource<Any?>,
    private val inner: Any,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (kind != 0) { (inner as Runnable).run(); return }
        val service = owner as ReviewService
        ReviewManagerFactory.create(service.context).requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) source.trySetResult(ReviewInfoImpl.of(task.result))
            else source.trySetException(task.exception ?: Exception("review request failed"))
        }
    }
}
