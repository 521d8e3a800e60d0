/*
 * Plays the bundled waving-hand Lottie animation in a loop; callers set frameIndex, and at the
 * next loop boundary the view pauses and jumps to that frame if it is not already there.
 */
package io.pelsalor.lib.ra.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import io.pelsalor.superalarm.R

class WavingHandView(
  context: Context,
  attrs: AttributeSet?,
) : LottieAnimationView(context, attrs, 0) {

  @JvmField
  var frameIndex = 0

  @JvmField
  var waving = false

  init {
    setAnimation(R.raw.ra_waving_hand)

    // Keeps the animation playing even when the device's system animation scale is off.
    setIgnoreDisabledSystemAnimations(true)

    // Listens to the animator driving the underlying Lottie drawable
    addAnimatorListener(object : AnimatorListenerAdapter() {
      // The check runs only when a loop restarts, so a changed frameIndex takes effect at the
      // boundary, never mid-loop.
      override fun onAnimationRepeat(animation: Animator) {
        if (frameIndex != frame) {
          pauseAnimation()
          frame = frameIndex
        }
      }
    })
  }
}
