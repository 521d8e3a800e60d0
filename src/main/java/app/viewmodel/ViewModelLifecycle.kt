package app.viewmodel

/** Lifecycle of a view-model component; cleared with its view model. */
class ViewModelLifecycle {
    var cleared = false
        private set

    fun notifyCleared() {
        cleared = true
    }
}
