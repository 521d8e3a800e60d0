/*
 * Sends each frame of a ValueAnimator to one of nine kinds of target chosen by kind, casting
 * target to the type that kind expects, so a mismatched pair throws on the first frame. Every
 * branch except the last reads animatedValue as a Float, so those animators must produce floats.
 * Kinds 0 to 4 move or fade parts of fragments and decorations, kinds 5 to 7 update custom views
 * and drawables, and every other kind updates a z6.v_2 drawable whose redraw path depends on its
 * M0 setting.
 */
package app.alarm.ui

import android.animation.ValueAnimator
import h1.E
import android.graphics.Rect
import android.graphics.drawable.LayerDrawable
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.mission.ui.ShakeMissionFragment
import io.pelsalor.lib.mission.fragment.MissionShakeConfigFragment
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.fragment.AlarmSnoozeFragment
import io.pelsalor.superalarm.widget.BriefingNightView
import io.pelsalor.superalarm.widget.ReferralEventButtonView
import ui.decor.SweepGradientDrawable

/** Applies the animated value to [target]; what is updated depends on [kind]. */
class AnimationUpdateListener(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val fragment = target as AlarmSnoozeFragment
                val floatValue = animator.animatedValue as Float
                val layers = fragment.binding!!.divider.background as LayerDrawable
                val activeLayer = layers.findDrawableByLayerId(R.id.snooze_active)
                // The active layer first takes the inactive layer's bounds. Its right edge is then
                // replaced by a value computed from those bounds' left and right and the animated
                // fraction.
                val bounds: Rect = layers.findDrawableByLayerId(R.id.snooze_inactive).bounds
                activeLayer.setBounds(bounds)
                activeLayer.bounds.right = a.a_2.w(bounds.left, bounds.right, floatValue).toInt()
                val view = fragment.binding!!.snoozeIcon
                val layoutParams = view.layoutParams
                // A missing LayoutParams raises an NPE with this message rather than failing in
                // the cast below.
                if (layoutParams == null) {
                    throw NullPointerException("null cannot be cast to non-null type androidx.constraintlayout.widget.ConstraintLayout.LayoutParams")
                }
                val constraintParams = layoutParams as h1.d_2
                constraintParams.E = floatValue
                // Reassigning layoutParams makes the view apply the changed E field; changing the
                // field alone would leave the layout unaware of the change.
                view.layoutParams = constraintParams
            }
            1 -> {
                val fadeTarget = target as cc.c_2
                val floatValue = animator.animatedValue as Float
                // The fraction is scaled to an int alpha: 0.5 gives 127.5, truncated to 127. The
                // raw fraction is also kept in x.
                fadeTarget.j.setAlpha((255.0f * floatValue).toInt())
                fadeTarget.x = floatValue
            }
            2 -> {
                val fadeTarget: cd.p_2 = target as cd.j_2
                val floatValue = animator.animatedValue as Float
                fadeTarget.d.setAlpha(floatValue)
            }
            3 -> {
                val fragment = target as MissionShakeConfigFragment
                // One full sine period per 0..1 pass, in degrees: 0.25 gives 15, 0.75 gives -15
                // and 0 or 1 give 0.
                val angle = Math.sin((animator.animatedValue as Float) * 3.141592653589793 * 2) * 15
                // Only the item at the pager's current position rotates, found through the pager's
                // first child when that child is a RecyclerView; a null at any step skips the
                // frame.
                val childAt = fragment.binding!!.shakersPager.getChildAt(0)
                val recyclerView = childAt as? RecyclerView
                if (recyclerView != null) {
                    val holder = recyclerView.F(fragment.binding!!.shakersPager.currentItem)
                    if (holder != null) {
                        val itemView = holder.a
                        if (itemView != null) {
                            itemView.rotation = angle.toFloat()
                        }
                    }
                }
            }
            4 -> {
                val fragment = target as ShakeMissionFragment
                // Flipped and offset so the angle stays in 0..30: 0.25 gives 0, 0.75 gives 30 and
                // 0 gives 15.
                val angle = Math.sin((animator.animatedValue as Float) * 3.141592653589793 * 2) * -15 + 15
                val binding = fragment.binding!!
                (binding.shaker as AppCompatImageView).rotation = angle.toFloat()
            }
            5 -> {
                val view = target as BriefingNightView
                val floatValue = animator.animatedValue as Float
                // Rotation runs from 42.96 to 46.96 as the value goes from 0 to 1. With width 540,
                // outerRadius goes 90 to 105 and innerRadius goes 100 to 90.
                view.rotationAngle = 4.0f * floatValue + 42.96f
                view.outerRadius = view.width / 6.0f + 15.0f * floatValue
                view.innerRadius = view.width / 5.4f + -floatValue * 10.0f
                // Schedules the redraw for the next frame, so the three fields above are drawn
                // together.
                view.postInvalidateOnAnimation()
            }
            6 -> {
                val view = target as ReferralEventButtonView
                // The angle is stored first, then updateGradient runs, then the view is
                // invalidated.
                view.gradientAngle = animator.animatedValue as Float
                view.updateGradient()
                view.invalidate()
            }
            7 -> {
                val drawable = target as SweepGradientDrawable
                drawable.rotationDegrees = animator.animatedValue as Float
                drawable.invalidateSelf()
            }
            else -> {
                val drawable = target as z6.v_2
                val asyncUpdates = drawable.M0
                // A null M0 counts as AUTOMATIC, so only an explicit ENABLED invalidates the
                // drawable. Otherwise p0, if set, receives b.a() through q.
                if ((asyncUpdates ?: z6.a_2.AUTOMATIC) == z6.a_2.ENABLED) {
                    drawable.invalidateSelf()
                } else {
                    val layer = drawable.p0
                    if (layer != null) {
                        layer.q(drawable.b.a())
                    }
                }
            }
        }
    }
}
