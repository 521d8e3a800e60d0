/*
 * The sheet owns the timer: start hands it over first, so any earlier countdown is cancelled
 * before this one runs.
 */
package app.alarm.ui

import android.content.Context
import android.os.CountDownTimer
import android.text.format.DateUtils
import android.view.View
import io.pelsalor.superalarm.data.WakeUpCheck

/** Counts down the waiting sheet to the wake-up check, once a second. */
class WakeUpCheckCountdown(
    remainingMillis: Long,
    val check: WakeUpCheck,
    val fragment: WakeUpCheckWaitingFragment,
    val context: Context,
) : CountDownTimer(remainingMillis, 1000L) {
    fun start(view: View) {
        fragment.startCountdown(this)
        start()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Seconds round up, so 1500 ms left shows 00:02, not 00:01.
        fragment.showRemaining(DateUtils.formatElapsedTime((millisUntilFinished + 999) / 1000))
    }

    /**
     * The sheet cancels and drops the timer and closes if still added.
     */
    override fun onFinish() = fragment.finishWaiting()
}
