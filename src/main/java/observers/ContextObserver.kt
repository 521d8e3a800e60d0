package observers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.hilt.InflaterContextWrapper

/** Drops the wrapper's inflaters when its fragment is destroyed, so they don't outlive it. */
class ContextObserver(private val wrapper: InflaterContextWrapper, val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            wrapper.baseInflater = null
            wrapper.cachedInflater = null
        }
    }
}
