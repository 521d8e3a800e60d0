// Stand-in for LottieDrawable's internals that an animator update touches.
package z6

import android.graphics.drawable.Drawable

abstract class v_2 : Drawable() {
    abstract val M0: a_2?
    abstract val p0: Layer?
    abstract val b: Animator

    interface Layer { fun q(progress: Float) }
    interface Animator { fun a(): Float }
}
