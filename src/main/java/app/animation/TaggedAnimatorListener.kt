/*
 * Routes Animator events for many unrelated objects through one listener class. The constructor
 * pairs an untyped target with an integer kind. Each callback switches on kind, casts target to
 * the type that kind expects and updates that object's state. A kind with no branch in a callback
 * falls through to the AnimatorListenerAdapter no-op. Some kinds span several callbacks: kind 8
 * stores state on start and clears it on end, and kind 12 disables views on start and re-enables
 * them on end or cancel.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewOverlay
import androidx.appcompat.widget.ActionBarOverlayLayout
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.d_2
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import drawable.AnimatedDrawable
import app.alarm.ui.UiEffectCoroutine
import kotlinx.coroutines.launch
import io.pelsalor.lib.mission.fragment.MissionFragment
import io.pelsalor.lib.premium.fragment.MembershipStatusFragment
import io.pelsalor.lib.premium.widget.MembershipCardLayout
import io.pelsalor.lib.ra.widget.WavingHandView
import io.pelsalor.superalarm.MainActivity
import io.pelsalor.superalarm.onboarding.FirstTimeGreetingsFragment
import loop.LoopingAnimation
import overlay.OverlayHolder
import permission.BatteryPermissionBinding
import playback.PlaybackController
import popup.OverlayHost
import progress.AnimationCallback
import progress.ColorCycleAnimator
import shape.OverlayDrawable
import slide.SlideAnimation
import toggle.ToggleView
import util.ViewUtils
import visibility.VisibilityAnimator

/**
 * Shared animator listener; [kind] selects how [target] reacts to each animation event.
 */
class TaggedAnimatorListener(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : AnimatorListenerAdapter() {

    /**
     * The target must have the type its kind expects, or the cast throws ClassCastException. Kind
     * 13 and any kind outside 0 to 18 have no end branch and reach the adapter's no-op.
     */
    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            0 -> {
                val bottomSheetBehavior = target as BottomSheetBehavior<*>
                bottomSheetBehavior.K(5)
                val reference = bottomSheetBehavior.U
                // requestLayout runs only when U holds a reference whose referent is still
                // present; a null reference or a cleared one skips the call.
                if (reference != null && reference.get() != null) {
                    bottomSheetBehavior.U.get().requestLayout()
                }
            }

            1 -> {
                (target as PlaybackController).onPlaybackEnd()
                // Detaching after onPlaybackEnd keeps this listener from firing again if the same
                // animator is started later.
                animator.removeListener(this)
            }

            2 -> {
                val layoutContainer = target as LoopingAnimation
                // Restarting from the end handler makes the animation loop until something else
                // stops the animator; resetCycle runs first so each new run starts from a reset
                // cycle.
                layoutContainer.resetCycle()
                layoutContainer.animator.start()
            }

            3 -> {
                val shootSearchable = target as AnimatedDrawable
                // The callbacks are copied before the loop, so a callback that adds or removes
                // callbacks during onEnd does not change the list being walked.
                val arrayList = ArrayList(shootSearchable.callbacks)
                for (i in arrayList.indices) {
                    (arrayList[i] as AnimationCallback).onEnd(shootSearchable)
                }
            }

            4 -> {
                val firstTimeGreetingsFragment = target as FirstTimeGreetingsFragment
                // The effect coroutine runs in the fragment's lifecycleScope, so it is cancelled
                // if that lifecycle is destroyed before the coroutine completes.
                firstTimeGreetingsFragment.lifecycleScope.launch(
                    block = { UiEffectCoroutine(firstTimeGreetingsFragment, null, 1).invoke(this) }
                )
            }

            5 -> {
                val missionFragment = target as MissionFragment
                // In preview mode q is called on d_2.R(missionFragment); otherwise null is written
                // to requestFinishMission for its observers.
                if (missionFragment.preview) {
                    d_2.R(missionFragment).q()
                } else {
                    missionFragment.navViewModel.requestFinishMission.value = null
                }
            }

            6 -> {
                (target as ExpandableTransformationBehavior).b = null
            }

            7 -> {
                val wavingHandView = target as WavingHandView
                // The view is hidden only while waving is set; if waving is false, an ending
                // animation leaves visibility unchanged.
                if (wavingHandView.waving) {
                    wavingHandView.visibility = View.GONE
                }
            }

            8 -> {
                val superAlarmUpdater = target as VisibilityAnimator
                // These reset the animState of 2 and the animator reference that onAnimationStart
                // stored for the same kind.
                superAlarmUpdater.animState = 0
                superAlarmUpdater.currentAnimator = null
            }

            9 -> {
                val actionBarOverlayLayout = target as ActionBarOverlayLayout
                // The cancel branch repeats this reset, so A0 and n0 are cleared whether the
                // animation finishes or is cancelled.
                actionBarOverlayLayout.A0 = null
                actionBarOverlayLayout.n0 = false
            }

            10 -> {
                val batteryPermissionBinding = target as BatteryPermissionBinding
                // The identity check clears runningAnimator only if the finishing animator is
                // still the stored one, so an animator stored after this one is kept.
                if ((batteryPermissionBinding.runningAnimator as ValueAnimator?) === animator) {
                    batteryPermissionBinding.runningAnimator = null
                }
            }

            11 -> {
                val cardViewExtractor = target as SlideAnimation
                // Both translationY and the offset return to 0, leaving the view at its resting
                // position.
                cardViewExtractor.view.translationY = 0f
                cardViewExtractor.setOffset(0f)
            }

            12 -> {
                val mainMenuPopup = target as ToggleView
                // This re-enables the two views that onAnimationStart disabled; the cancel branch
                // does the same so they are not left disabled.
                mainMenuPopup.setEnabled(true)
                mainMenuPopup.linkedView.setEnabled(true)
            }

            14 -> {
                // The Lottie view is hidden, and removeAllListeners is called on l0.b so no
                // listeners stay attached there once the animation is over.
                val mainActivity = target as MainActivity
                (mainActivity.binding.lottieView as LottieAnimationView).visibility = View.GONE
                (mainActivity.binding.lottieView as LottieAnimationView).l0.b.removeAllListeners()
            }

            15 -> {
                (target as HideBottomViewOnScrollBehavior<*>).h = null
            }

            16 -> {
                val sideSheetBehavior = target as SideSheetBehavior<*>
                sideSheetBehavior.w(5)
                val reference2 = sideSheetBehavior.p
                // As in kind 0, requestLayout runs only if p holds a reference whose referent is
                // still present.
                if (reference2 != null && reference2.get() != null) {
                    sideSheetBehavior.p.get().requestLayout()
                }
            }

            17 -> {
                val videoAdsSwitchManager = target as MembershipStatusFragment
                // Rotation is reset only when no ads switch sync is in progress. Binding is read
                // again before each write, and a write is skipped when the binding is null.
                if (!videoAdsSwitchManager.isAdsSwitchSyncing) {
                    val nullabilityAssertions = videoAdsSwitchManager.binding
                    if (nullabilityAssertions != null) {
                        (nullabilityAssertions.membershipCard as MembershipCardLayout).rotationX = 0f
                    }
                    val nullabilityAssertions2 = videoAdsSwitchManager.binding
                    if (nullabilityAssertions2 != null) {
                        (nullabilityAssertions2.membershipCard as MembershipCardLayout).rotationY = 0f
                    }
                }
            }

            18 -> {
                super.onAnimationEnd(animator)
                val canvasListenerComposite = target as OverlayHost
                var viewOverlayDelegate: OverlayHolder? = null
                // Each drawable in overlayDrawables is removed from the overlay of the container
                // that ViewUtils.findContainer returns. When no container is found, the holder
                // stays null and the loop body never runs.
                val extractActivity = ViewUtils.findContainer(canvasListenerComposite)
                if (extractActivity != null) {
                    viewOverlayDelegate = OverlayHolder(extractActivity)
                }
                val iterator = canvasListenerComposite.overlayDrawables.iterator()
                while (viewOverlayDelegate != null && iterator.hasNext()) {
                    (viewOverlayDelegate.overlay as ViewOverlay).remove(iterator.next() as OverlayDrawable)
                }
            }

            else -> {
                super.onAnimationEnd(animator)
            }
        }
    }

    override fun onAnimationStart(animator: Animator) {
        when (kind) {
            3 -> {
                val shootSearchable = target as AnimatedDrawable
                val arrayList = ArrayList(shootSearchable.callbacks)
                for (i in arrayList.indices) {
                    (arrayList[i] as AnimationCallback).onStart(shootSearchable)
                }
            }

            8 -> {
                val superAlarmUpdater = target as VisibilityAnimator
                // applyVisibility(0, false) is called on visibilityHost before the state is
                // stored. The animState of 2 and currentAnimator stay set until onAnimationEnd
                // resets them.
                superAlarmUpdater.visibilityHost.applyVisibility(0, false)
                superAlarmUpdater.animState = 2
                superAlarmUpdater.currentAnimator = animator
            }

            12 -> {
                val mainMenuPopup = target as ToggleView
                // Both views stay disabled for the length of the animation; end or cancel
                // re-enables them.
                mainMenuPopup.setEnabled(false)
                mainMenuPopup.linkedView.setEnabled(false)
            }

            else -> {
                super.onAnimationStart(animator)
            }
        }
    }

    override fun onAnimationCancel(animator: Animator) {
        when (kind) {
            9 -> {
                val actionBarOverlayLayout = target as ActionBarOverlayLayout
                actionBarOverlayLayout.A0 = null
                actionBarOverlayLayout.n0 = false
            }

            12 -> {
                val mainMenuPopup = target as ToggleView
                mainMenuPopup.setEnabled(true)
                mainMenuPopup.linkedView.setEnabled(true)
            }

            else -> {
                super.onAnimationCancel(animator)
            }
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
        when (kind) {
            7 -> {
                val wavingHandView = target as WavingHandView
                // Each repeat calls setMinFrame with the marker name and then counts the repeat in
                // frameIndex. The check runs before the increment, so with frameIndex starting at
                // 0 and repeatCount 2, p0 is cleared and l0.j() is called on the third repeat.
                wavingHandView.setMinFrame("Repeat Start")
                if (wavingHandView.frameIndex == wavingHandView.repeatCount) {
                    wavingHandView.p0 = false
                    wavingHandView.l0.j()
                }
                wavingHandView.frameIndex++
            }

            13 -> {
                super.onAnimationRepeat(animator)
                val breathStatusColorAnimator = target as ColorCycleAnimator
                // colorIndex moves one step per repeat and wraps through the modulo, so with 3
                // colors it goes 0, 1, 2, 0. An empty colors list makes the modulo throw
                // ArithmeticException.
                breathStatusColorAnimator.colorIndex =
                    (breathStatusColorAnimator.colorIndex + 1) % breathStatusColorAnimator.spec.colors.size
                // colorChanged is set on every repeat, after the index has moved.
                breathStatusColorAnimator.colorChanged = true
            }

            else -> {
                super.onAnimationRepeat(animator)
            }
        }
    }
}
