// Stand-in for a library-internal looping animation whose animator is restarted after each cycle.
package loop

import android.animation.Animator

interface LoopingAnimation {
    val animator: Animator
    fun resetCycle()
}
