package ui.guide

import android.animation.Animator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Cancels an endless animation when the view it runs on is destroyed. */
class AnimatorLifecycleObserver(private val animator: Animator) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        animator.cancel()
    }
}
