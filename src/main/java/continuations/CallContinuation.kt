package continuations

import app.firebase.functions.CallOptions
import app.firebase.functions.CallResult
import app.firebase.functions.FunctionsClient
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

/** Once the call context is ready, calls the named function with its data. */
class CallContinuation(
    private val client: FunctionsClient,
    private val name: String,
    private val data: Any?,
    private val options: CallOptions,
) : Continuation<Void?, Task<CallResult>> {
    override fun then(task: Task<Void?>): Task<CallResult> = client.call(name, data, options)
}
