/*
 * Closes the wrapped Closer once a Play services Task completes, without checking the task's
 * outcome; both kind branches close it the same way.
 */
package app.callbacks

import closeable.Closer
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class CloseOnCompleteListener(val resource: Closer, val kind: Int) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            0 -> {
                resource.close()
            }
            else -> {
                resource.close()
            }
        }
    }
}
