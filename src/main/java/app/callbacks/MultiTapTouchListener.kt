/*
 * Counts rapid taps on a view and shows a balloon on the fifth. On each ACTION_DOWN (0) it sets
 * the pressed flag, clicks, and bumps the shared tap count, then re-posts resetTapTask 500 ms
 * later. ACTION_UP (1) and ACTION_CANCEL (3) clear the flag and cancel resetPressTask.
 */
package app.callbacks

import android.view.MotionEvent
import android.view.View
import com.skydoves.balloon.Balloon
import kotlin.jvm.internal.Ref
import presses.ResetPressRunnable

class MultiTapTouchListener(
    val pressedFlag: Ref.BooleanRef,
    val view: View,
    val resetPressTask: ResetPressRunnable,
    val tapCount: Ref.IntRef,
    val resetTapTask: DispatchRunnable,
    val balloon: Balloon
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            0 -> {
                pressedFlag.element = true
                v.performClick()
                if (view.isEnabled) {
                    view.postDelayed(resetPressTask, 500L)
                }
                // resetTapTask is removed and re-posted on every down, so it runs only after a 500
                // ms pause between taps.
                tapCount.element++
                view.removeCallbacks(resetTapTask)
                // Five taps in quick succession show the balloon.
                if (tapCount.element >= 5) {
                    if (!balloon.isShowing) {
                        balloon.showAlignTop(v)
                    }
                    // After the balloon shows, the count restarts at 0 and resetTapTask is not
                    // re-posted.
                    tapCount.element = 0
                    return true
                }
                view.postDelayed(resetTapTask, 500L)
                return true
            }
            1, 3 -> {
                pressedFlag.element = false
                view.removeCallbacks(resetPressTask)
                return true
            }
        }
        return true
    }
}
