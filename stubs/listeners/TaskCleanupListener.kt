// Play review's request bookkeeping (the app's copy): kind 2 drops a finished request from its connection.
package listeners

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import review.ReviewService

class TaskCleanupListener(private val owner: Any, private val source: TaskCompletionSource<*>, private val kind: Int) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        if (kind != 2) return
        val connection = owner as ReviewService.Connection
        synchronized(connection.lock) {
            connection.pendingSources.remove(source)
            connection.connectionCount.decrementAndGet()
        }
    }
}
