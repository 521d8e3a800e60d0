/*
 * Turns a consent answer into a one-shot event: onConsentGranted sets the value and raises a
 * pending flag, and an observer is called only while that flag is up, clearing it.
 */
package tj

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

/** Carries the consent dialog's answer to the power-off guard screen, delivered once. */
class PowerOffGuardViewModel : ViewModel() {
    val stateEvents: MutableLiveData<Unit> = object : MutableLiveData<Unit>() {
        private var pending = false

        override fun setValue(value: Unit?) {
            pending = true
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in Unit>) {
            // An observer that attaches later gets the retained value replayed, but pending is
            // already false, so the event does not fire again.
            super.observe(owner) { if (pending) { pending = false; observer.onChanged(it) } }
        }
    }

    fun onConsentGranted() {
        stateEvents.value = Unit
    }
}
