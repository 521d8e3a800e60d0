// Stand-in for obfuscated library member names (coroutines, lifecycle, RecyclerView) used by app.tasks lambdas.
package app.tasks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.c() = coroutineContext
internal val LifecycleCoroutineScope.a: Lifecycle get() = androidx.lifecycle.LifecycleScopeAccess.lifecycleOf(this)
internal val Lifecycle.d: Lifecycle.State get() = currentState
/**
 * Unlike Lifecycle.addObserver, this accepts any value: a non-observer compiles and throws
 * ClassCastException only when run.
 */
internal fun Lifecycle.a(observer: Any) = addObserver(observer as LifecycleObserver)
internal fun RecyclerView.e0(position: Int) = scrollToPosition(position)

@Suppress("UNCHECKED_CAST")
internal fun androidx.lifecycle.MutableLiveData<*>.k(value: Any?) {
    (this as androidx.lifecycle.MutableLiveData<Any?>).value = value
}
