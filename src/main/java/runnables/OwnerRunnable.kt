package runnables

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner

/** The delayed pause of the process lifecycle: moves it to STARTED once no activity is resumed. */
class OwnerRunnable(val owner: ProcessLifecycleOwner, val kind: Int) : Runnable {
    override fun run() {
        val registry = owner.lifecycle as LifecycleRegistry
        if (registry.currentState.isAtLeast(Lifecycle.State.RESUMED)) registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }
}
