/*
 * Receives an App Check instance when its deferred provider resolves and stores it in the shared
 * ContextProvider. It also acts as a success continuation that logs a token error and passes the
 * value on.
 */
package app.firebase.functions

import android.util.Log
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class AppCheckTokenListener(val provider: ContextProvider) : zf.a_2,
    SuccessContinuation<ae.b_2, Any?> {
    override fun e(p: zf.b_2) {
        val appCheck = p.get() as ce.b_2
        provider.appCheckToken.set(appCheck)
        (appCheck as ae.e_2).a(qg.l_2(21))
    }

    override fun then(result: ae.b_2): Task<Any?> {
        val error = result.b
        if (error != null) {
            Log.w("FirebaseContextProvider", "Error getting App Check token. Error: $error")
        }
        // A non-null error is only logged; the returned task still succeeds with result.a, so a
        // token error never fails the chain.
        return Tasks.forResult<Any?>(result.a)
    }

}
