// Stand-in for the FIDO API's result callback: completes the task source with the service's answer.
package fb

import com.google.android.gms.tasks.TaskCompletionSource

class b_2(private val source: TaskCompletionSource<Any?>) {
    fun a(result: Any?) {
        source.trySetResult(result)
    }

    fun b(error: Exception) {
        source.trySetException(error)
    }
}
