/*
 * Tilts the membership card root in step with a running animation by scaling fixed maximum X and Y
 * rotations.
 */
package app.membership

import android.animation.ValueAnimator
import io.pelsalor.lib.premium.fragment.MembershipStatusFragment
import io.pelsalor.lib.premium.widget.MembershipCardLayout

internal class CardTiltAnimatorListener(
    private val fragment: MembershipStatusFragment,
    private val maxRotationX: Float,
    private val maxRotationY: Float,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Needs a float animator: a factor of 0.5 with maxRotationX 10 gives rotationX 5. Once the
        // binding is null, nothing happens.
        val factor = animation.animatedValue as Float
        (fragment.binding?.root as MembershipCardLayout?)?.rotationX = maxRotationX * factor
        (fragment.binding?.root as MembershipCardLayout?)?.rotationY = maxRotationY * factor
    }
}
