// Shims: the short names the shared animator listener uses for members of Material, AppCompat and
// Lottie classes that those libraries keep non-public; each hands on to the real member.
package app.animation

import android.animation.AnimatorSet
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.appcompat.widget.ActionBarOverlayLayout
import androidx.core.util.Supplier
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.utils.LottieValueAnimator
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import java.lang.ref.WeakReference
import reflect.callHidden
import reflect.getHidden
import reflect.setHidden

/** setStateInternal: records the state without starting a settle. */
fun BottomSheetBehavior<*>.K(state: Int) { callHidden("setStateInternal", state) }

/** The sheet view (null before layout or once collected), read through viewRef. */
val BottomSheetBehavior<*>.U: Supplier<View> get() = viewOf(this)

fun SideSheetBehavior<*>.w(state: Int) { callHidden("setStateInternal", state) }

val SideSheetBehavior<*>.p: Supplier<View> get() = viewOf(this)

private fun viewOf(behavior: Any) = Supplier<View> { behavior.getHidden<WeakReference<View>?>("viewRef")?.get() }

/** The running expand/collapse animation. */
var ExpandableTransformationBehavior.b: AnimatorSet?
    get() = getHidden("currentAnimation")
    set(value) = setHidden("currentAnimation", value)

/** The running slide animation. */
var HideBottomViewOnScrollBehavior<*>.h: ViewPropertyAnimator?
    get() = getHidden("currentAnimator")
    set(value) = setHidden("currentAnimator", value)

var ActionBarOverlayLayout.A0: ViewPropertyAnimator?
    get() = getHidden("mCurrentActionBarTopAnimator")
    set(value) = setHidden("mCurrentActionBarTopAnimator", value)

var ActionBarOverlayLayout.n0: Boolean
    get() = getHidden("mAnimatingForFling")
    set(value) = setHidden("mAnimatingForFling", value)

/** The drawable the view plays. */
val LottieAnimationView.l0: LottieDrawable get() = getHidden("lottieDrawable")

/** Whether the view starts playing once attached. */
var LottieAnimationView.p0: Boolean
    get() = getHidden("autoPlay")
    set(value) = setHidden("autoPlay", value)

/** The animator that drives the drawable. */
val LottieDrawable.b: LottieValueAnimator get() = getHidden("animator")

fun LottieDrawable.j() = pauseAnimation()
