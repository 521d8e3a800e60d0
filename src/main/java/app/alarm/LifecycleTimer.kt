/*
 * Forms the base for countdown timers ticked by message 1 on a main-looper handler and optionally
 * tied to a lifecycle owner. With an owner, pending ticks are dropped on pause, resumed on resume
 * unless stopped, and ended on destroy. Subclasses supply onTick and may override onComplete,
 * whose default stops the timer.
 */
package app.alarm

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import handlers.CallbackHandler
import views.AdBinding

abstract class LifecycleTimer(context: Context, val duration: Long, val interval: Long, val repeating: Boolean) : DefaultLifecycleObserver {
    var deadline = 0L
    var stopped = false
    var owner: LifecycleOwner? = null

    // Message 1 on this handler drives the countdown ticks.
    val handler = CallbackHandler(this, context.mainLooper, 1)

    open fun onComplete() {
        stop()
    }

    abstract fun onTick(millisUntilFinished: Long)
    fun start(lifecycleOwner: AdBinding?) {
        stopped = false
        // A zero or negative duration completes at once without registering an observer or
        // scheduling any tick.
        if (duration <= 0) {
            onComplete()
            return
        }
        // elapsedRealtime keeps counting through device sleep and ignores wall-clock changes, so
        // the deadline holds across both.
        deadline = SystemClock.elapsedRealtime() + duration
        owner = lifecycleOwner?.apply {
            lifecycle.addObserver(this@LifecycleTimer)
        }
        // With an owner, the first tick is sent from onResume, once the owner reaches the resumed
        // state.
        if (lifecycleOwner == null) handler.sendMessage(handler.obtainMessage(1))
    }

    fun stop() {
        stopped = true
        handler.removeMessages(1)
        owner?.lifecycle?.removeObserver(this)
        owner = null
    }

    final override fun onDestroy(owner: LifecycleOwner) = stop()
    /**
     * The deadline is unchanged, so time keeps running out while the owner is paused.
     */
    final override fun onPause(owner: LifecycleOwner) = handler.removeMessages(1)
    final override fun onResume(owner: LifecycleOwner) {
        if (!stopped) handler.sendMessage(handler.obtainMessage(1))
    }
}
