package app.views

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * The target an AnimatorLifecycleObserver animates for; its progress is read by the callback. The
 * same name (v2.AnimatedView) is the FAQ go-to-top button's slide interpolator (ServiceSupplier 11).
 */
class AnimatedView : FastOutSlowInInterpolator()
