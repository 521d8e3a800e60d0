package retained

/** Lifecycle of the retained (per-activity, survives rotation) component. */
class RetainedLifecycle {
    var cleared = false
        private set

    fun dispatchCleared() {
        cleared = true
    }
}
