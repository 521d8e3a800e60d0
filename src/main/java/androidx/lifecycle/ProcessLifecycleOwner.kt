/*
 * Holds one shared process-level lifecycle owner, returned by get, whose registry gets events
 * driven by counts of started and resumed activities.
 */
package androidx.lifecycle

import android.os.Handler
import androidx.lifecycle.Lifecycle.Event
import listeners.OwnerListener
import runnables.OwnerRunnable

public class ProcessLifecycleOwner : LifecycleOwner {
    internal val registry = LifecycleRegistry(this)
    internal var startedCounter = 0
    internal var resumedCounter = 0
    private var handler: Handler? = null
    /**
     * Only the step to exactly one resumed activity acts. The first time ever it sends ON_RESUME;
     * later it cancels the delayed pause posted on the handler.
     */
    fun activityResumed() {
        resumedCounter++
        if (resumedCounter == 1) if (firstResume) {
            registry.handleLifecycleEvent(Event.ON_RESUME)
            firstResume = false
        } else handler!!.removeCallbacks(delayedPauseRunnable)
    }

    override val lifecycle: Lifecycle
        get() = registry
    internal var firstResume = true
    internal var firstStart = true
    private val initializationListener = OwnerListener(this, 2)
    private val delayedPauseRunnable = OwnerRunnable(this, 4)

    companion object {
        val instance = ProcessLifecycleOwner()

        @JvmStatic
        fun get(): ProcessLifecycleOwner = instance
    }
}
