/*
 * Bundles the providers and the executor used by function calls. The App Check instance arrives
 * later and is set into appCheckToken by the listener registered in init.
 */
package app.firebase.functions

import fe.q_2
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

class ContextProvider(
    val tokenProvider: zf.b_2,
    val instanceId: zf.b_2,
    appCheckDeferred: q_2,
    val executor: Executor,
) {
    val appCheckToken = AtomicReference<Any?>()

    init {
        appCheckDeferred.a(AppCheckTokenListener(this))
    }
}
