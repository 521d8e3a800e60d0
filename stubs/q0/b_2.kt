// Stand-in for a bound CameraX camera: a() its camera info, c its info holder (c.r0.b.d() the
// torch state, f() observes it).
package q0

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class b_2(private val info: Any?, @JvmField val c: Holder) {
    fun a(): Any? = info

    class State(private val live: LiveData<Int>) {
        fun f(owner: LifecycleOwner, observer: Observer<in Int>) = live.observe(owner, observer)
    }

    class Torch(private val state: State) {
        fun d(): State = state
    }

    class Control(@JvmField val b: Torch)

    class Holder(@JvmField val r0: Control)
}
