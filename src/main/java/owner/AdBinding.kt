package owner

/** The lifecycle an ad view is bound to. */
typealias AdBinding = androidx.lifecycle.LifecycleOwner
