package events

import androidx.lifecycle.e0_2
import androidx.lifecycle.f0_2
import androidx.lifecycle.u_2

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData class that delivers each set or posted value at most once to its observer.
 */
class OneShotLiveData<T> : e0_2<T>() {

    @JvmField
    val valueSet = AtomicBoolean(false)

    override fun f(owner: u_2, observer: f0_2<in T>) {
        super.f(owner, f0_2<T> { value ->
            if (valueSet.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        })
    }

    override fun k(value: T) {
        // The flag is raised before delegating, so the dispatch started by super already sees it.
        valueSet.set(true)
        super.k(value)
    }

    override fun l(value: T) {
        valueSet.set(true)
        super.l(value)
    }
}
