/*
 * One class plays several unrelated callback roles, picked by kind and by the runtime type of
 * target. It attaches a request completer, stores a deferred provider's value in an
 * AtomicReference, pads the alarm screen for system bars and cutouts, and gathers auth and App
 * Check tokens before a functions call. Each method casts target to the type its role needs, so
 * calling a method that does not match target throws ClassCastException.
 */
package app.firebase.functions

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import io.pelsalor.superalarm.AlarmActivity
import java.util.concurrent.atomic.AtomicReference
import u.d0_2
import plugin.modules.h1_2
import plugin.modules.q_2

class DelegatingCallback(val target: Any, val kind: Int) :
    Continuation<Any?, Any?>, q_2, zf.a_2, z0.i {

    /**
     * Uses kind 0 with the functions client as target; options is not kept.
     */
    constructor(functions: FunctionsClient, options: FunctionsCallOptions) : this(functions, 0)

    override fun attachCompleter(completer: z0.h_2): Any {
        val request = target as u.f_2
        // Stores the completer on the request, then returns a descriptive string naming that
        // request.
        request.c = completer
        return "RequestCompleteListener[$request]"
    }

    override fun e(p: zf.b_2) {
        // Kind 3 expects a u5.h_2 target and a ce.b_2 value; every other kind expects a d0_2
        // target and an ee.a_2 value.
        when (kind) {
            3 -> ((target as u5.h_2).c as AtomicReference<Any?>).set(p.get() as ce.b_2)
            else -> ((target as d0_2).c as AtomicReference<Any?>).set(p.get() as ee.a_2)
        }
    }

    override fun r(view: View, insets: h1_2): h1_2 {
        val activity = target as AlarmActivity
        val systemBars = insets.a.f(7)
        val windowInsets = insets.f()
        val displayCutout = windowInsets?.displayCutout
        val cutoutTop = displayCutout?.safeInsetTop ?: 0
        // Takes the larger of the system-bar top inset and the cutout's safe top, which is 0 with
        // no cutout; for example bars 24 and cutout 80 give 80.
        val top = Math.max(systemBars.b, cutoutTop)
        // When both are 0 the padding is left as it is; otherwise only the top padding changes and
        // the other sides are kept.
        if (top > 0) {
            val root = activity.binding.rootLayout as ConstraintLayout
            root.setPadding(root.paddingLeft, top, root.paddingRight, root.paddingBottom)
        }
        return insets
    }

    override fun then(task: Task<Any?>): Any? {
        val functions = target as FunctionsClient
        val provider = functions.contextProvider
        val executor = provider.executor
        val auth = provider.tokenProvider.get() as ee.a_2?
        val authTask: Task<*>
        // With no auth instance a completed null task stands in, so whenAll always receives two
        // tasks.
        if (auth == null) {
            authTask = Tasks.forResult<Any?>(null)
        } else {
            // getAccessToken(false) does not force a token refresh; the result is mapped on the
            // provider's executor.
            authTask = (auth as FirebaseAuth).getAccessToken(false).continueWith(executor, qg.l_2(22))
        }
        val appCheck = provider.appCheckToken.get() as ce.b_2?
        val appCheckTask: Task<*>
        if (appCheck == null) {
            appCheckTask = Tasks.forResult<Any?>(null)
        } else {
            val tokenTask = (appCheck as ae.e_2).b(false)
            // The App Check result passes through AppCheckTokenListener.then, which logs an error
            // but still succeeds.
            appCheckTask = tokenTask.onSuccessTask(executor, AppCheckTokenListener(provider))
        }
        // whenAll waits for both tasks; if either fails, onSuccessTask skips b9.b_2 and the
        // returned task fails. Otherwise b9.b_2 runs on the executor with both tasks and the
        // provider.
        return Tasks.whenAll(authTask, appCheckTask)
            .onSuccessTask(executor, b9.b_2(authTask, provider, appCheckTask, 12))
    }
}
