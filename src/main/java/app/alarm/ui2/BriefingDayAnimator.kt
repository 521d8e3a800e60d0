/*
 * Feeds each frame's Float from a ValueAnimator into a BriefingDayView: kind 0 sets the sun's
 * vertical offset, and any other kind sets its scale and posts a redraw.
 */
package app.alarm.ui2

import android.animation.ValueAnimator
import io.pelsalor.superalarm.widget.BriefingDayView

class BriefingDayAnimator(val view: BriefingDayView, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                view.sunOffsetY = animator.animatedValue as Float
            }
            else -> {
                view.sunScale = animator.animatedValue as Float
                view.postInvalidateOnAnimation()
            }
        }
    }
}
