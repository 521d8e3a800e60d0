package alarms

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.animation.TaggedAnimatorListener
import app.membership.CardTiltAnimatorListener
import io.pelsalor.lib.premium.fragment.MembershipStatusFragment

/**
 * Kind 1: touches on the membership card go to the fragment's gesture detector (which tilts the
 * card); an action in [releaseActions] ends the drag and eases the tilt back to zero.
 */
class AlarmTouchListener(
    private val kind: Int,
    private val target: Any,
    private val releaseActions: List<Int>,
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (kind != 1) return false
        val fragment = target as MembershipStatusFragment
        fragment.gestureDetector?.onTouchEvent(event)
        if (event.actionMasked in releaseActions) {
            fragment.isAdsSwitchSyncing = false
            ValueAnimator.ofFloat(1f, 0f).apply {
                duration = 300
                addUpdateListener(CardTiltAnimatorListener(fragment, view.rotationX, view.rotationY))
                addListener(TaggedAnimatorListener(fragment, 17))
                start()
            }
        }
        return true
    }
}
