// Stand-in for the Cloud Functions client (the Functions SDK is not served): calls are answered by
// local callables registered by name on this machine (LocalCallables); an unregistered name fails.
package app.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class FunctionsClient private constructor(val region: String) {
    val executor: Executor = EXECUTOR

    fun call(name: String, data: Any?, options: CallOptions): Task<CallResult> {
        val callable = callables[name]
            ?: return Tasks.forException(IllegalStateException("No callable function named $name"))
        return Tasks.call(EXECUTOR) { CallResult(callable(data)) }
    }

    companion object {
        private val EXECUTOR: Executor = Executors.newCachedThreadPool()
        private val clients = HashMap<String, FunctionsClient>()

        /** The local callables, by function name: each computes its answer from the call's data. */
        @JvmField
        val callables = HashMap<String, (Any?) -> Any?>(LocalCallables.byName)

        /** Completed at once: there is no security provider to install here. */
        @JvmField
        val providerInstalled = TaskCompletionSource<Void?>().apply { setResult(null) }

        @JvmStatic
        fun getInstance(app: FirebaseApp?, region: String): FunctionsClient =
            synchronized(clients) { clients.getOrPut(region) { FunctionsClient(region) } }
    }
}
