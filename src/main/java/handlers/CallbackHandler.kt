package handlers

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import app.alarm.LifecycleTimer

/**
 * Drives a LifecycleTimer: each `what` message ticks with the time left and posts the next tick
 * after interval (or at the deadline); at the deadline the timer completes, or a repeating timer
 * starts its next round.
 */
class CallbackHandler(private val timer: LifecycleTimer, looper: Looper, private val what: Int) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        if (msg.what != what || timer.stopped) return
        val left = timer.deadline - SystemClock.elapsedRealtime()
        if (left > 0) {
            timer.onTick(left)
            sendEmptyMessageDelayed(what, minOf(left, timer.interval))
        } else if (timer.repeating) {
            timer.onTick(0)
            timer.deadline = SystemClock.elapsedRealtime() + timer.duration
            sendEmptyMessageDelayed(what, timer.interval)
        } else {
            timer.onComplete()
        }
    }
}
