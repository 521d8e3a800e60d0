package app.views

/** The target an AnimatorLifecycleObserver animates for; its progress is read by the callback. */
class AnimatedView
