/*
 * Adapts three kinds of observer to one event callback, choosing behaviour by the kind that the
 * constructor used set. Kind 0 forwards each event to the matching handler of a
 * LifecycleObserverDefaults, then to an optional chained observer. Kind 1 waits for ON_START,
 * detaches itself from its registry and runs a StartHook. Kind 2 uses cached reflective handler
 * info for the observer's class and invokes the handlers registered for the event, then those
 * registered for ON_ANY.
 */
package androidx.lifecycle

import hooks.StartHook

class LifecycleAdapter : LifecycleEventObserver {
    private val kind: Int
    private val first: Any
    private val second: Any?
    constructor(registry: LifecycleRegistry, hook: StartHook) {
        kind = 1
        first = registry
        second = hook
    }
    constructor(source: LifecycleObserver) {
        kind = 2
        first = source
        val cache = ClassesInfoCache.sInstance
        val type = source.javaClass
        // Cached info for the class is reused; createInfo is called, with null as its second
        // argument, only when the map has no entry.
        second = cache.mCallbackMap[type] ?: cache.createInfo(type, null)
    }
    constructor(observer: LifecycleObserverDefaults, next: LifecycleEventObserver?) {
        kind = 0
        first = observer
        second = next
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val observer = first as LifecycleObserverDefaults
                when (event) {
                    Lifecycle.Event.ON_CREATE -> observer.onCreate(source)
                    Lifecycle.Event.ON_START -> observer.onStart(source)
                    Lifecycle.Event.ON_RESUME -> observer.onResume(source)
                    Lifecycle.Event.ON_PAUSE -> observer.onPause(source)
                    Lifecycle.Event.ON_STOP -> observer.onStop(source)
                    Lifecycle.Event.ON_DESTROY -> observer.onDestroy(source)
                    Lifecycle.Event.ON_ANY -> throw IllegalArgumentException("ON_ANY must not been send by anybody")
                }
                (second as LifecycleEventObserver?)?.onStateChanged(source, event)
            }
            // Removing itself before running the hook stops this registry from dispatching further
            // events to the adapter.
            1 -> if (event == Lifecycle.Event.ON_START) {
                (first as LifecycleRegistry).removeObserver(this)
                (second as StartHook).run()
            }
            else -> {
                val map = (second as ClassesInfoCache.CallbackInfo).mEventToHandlers
                val list = map[event]
                val target = first
                ClassesInfoCache.CallbackInfo.invokeMethodsForEvent(list, source, event, target)
                ClassesInfoCache.CallbackInfo.invokeMethodsForEvent(map[Lifecycle.Event.ON_ANY], source, event, target)
            }
        }
    }
}
