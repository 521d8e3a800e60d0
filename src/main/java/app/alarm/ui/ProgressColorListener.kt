/*
 * Animator listener that, on each frame, blends between two colors by the animator's current Float
 * value. It paints the result onto the wake-up check's progress bar and its label.
 */
package app.alarm.ui

import android.animation.ValueAnimator
import colors.ColorBlend
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView
import io.pelsalor.superalarm.fragment.WakeUpCheckFragment

class ProgressColorListener(
    val fragment: WakeUpCheckFragment,
    val startColor: Int,
    val endColor: Int,
) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animator: ValueAnimator) {
    // With a null binding, the frame is skipped, so updates arriving after the view is gone do
    // nothing.
    fragment.binding?.run {
      val color = ColorBlend.blend(animator.animatedValue as Float, startColor, endColor)
      (progressIndicator as LinearProgressIndicator).setIndicatorColor(color)
      (progressLabel as MaterialTextView).setTextColor(color)
    }
  }
}
