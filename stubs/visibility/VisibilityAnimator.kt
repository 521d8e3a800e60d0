// Stand-in for a library-internal show/hide animator of a floating button.
package visibility

import android.animation.Animator

interface VisibilityAnimator {
    val visibilityHost: Host
    /** 0 idle, 1 hiding, 2 showing. */
    var animState: Int
    var currentAnimator: Animator?

    interface Host {
        fun applyVisibility(visibility: Int, fromUser: Boolean)
    }
}
