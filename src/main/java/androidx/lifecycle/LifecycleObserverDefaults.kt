/*
 * Gives observers empty default handlers for each lifecycle event, so implementers override only
 * the events they need.
 */
package androidx.lifecycle

interface LifecycleObserverDefaults : LifecycleObserver {

    fun onCreate(owner: LifecycleOwner) {}

    fun onStart(owner: LifecycleOwner) {}

    fun onResume(owner: LifecycleOwner) {}

    fun onPause(owner: LifecycleOwner) {}

    fun onStop(owner: LifecycleOwner) {}

    fun onDestroy(owner: LifecycleOwner) {}
}
