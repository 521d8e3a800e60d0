/*
 * Sets the target's progress on each animation frame, then calls the callback with the target only
 * while the AdBinding's lifecycle is not destroyed.
 */
package app.alarm

import android.animation.ValueAnimator
import androidx.lifecycle.Lifecycle
import app.alarm.ui.EditAlarmUpdater
import views.AdBinding

class ValueUpdateListener(private val target: AnimatorLifecycleObserver, private val timer: AdBinding, private val callback: EditAlarmUpdater) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        (animation.animatedValue as Float).also { target.progress = it }
        if (timer.lifecycle.currentState != Lifecycle.State.DESTROYED) callback(target)
    }
}
