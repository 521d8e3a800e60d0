/*
 * Wraps a typed callback as a LiveData Observer and casts the stored delegate according to
 * functionId before each call. The FunctionAdapter delegate uses the same id mapping, and equals
 * and hashCode rely on that delegate, so two wrappers around the same function compare equal.
 */
package app.alarm.ui

import androidx.lifecycle.Observer
import app.callbacks.LiveDataCallback
import app.chat3.ChatsListCallback
import kotlin.jvm.internal.FunctionAdapter

// Observer adapter shared by several callback types; functionId selects the concrete one.
class FunctionObserver2(delegate: Function1<*, *>, @JvmField val functionId: Int) :
    Observer<Any?>, FunctionAdapter {
    @JvmField
    val functionDelegate = delegate
    
    /**
     * A functionId that is not listed falls through to UiActionHandler, and a delegate of the
     * wrong type for its id throws ClassCastException on the first change.
     */
    override fun onChanged(p1: Any?) {
        when (functionId) {
            0 -> (functionDelegate as AdVisibilityCallback).invoke(p1)
            1 -> (functionDelegate as FragmentCallback).invoke(p1)
            2 -> (functionDelegate as AlarmCallbacks).invoke(p1)
            3, 5, 7, 10, 11, 20 -> (functionDelegate as ResultCallback).invoke(p1)
            4 -> (functionDelegate as EditAlarmUpdater).invoke(p1)
            21 -> (functionDelegate as LiveDataCallback).invoke(p1)
            22 -> (functionDelegate as ChatsListCallback).invoke(p1)
            24 -> (functionDelegate as FragmentCallback).invoke(p1)
            else -> (functionDelegate as UiActionHandler).invoke(p1)
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return when (functionId) {
            0 -> functionDelegate as AdVisibilityCallback
            1 -> functionDelegate as FragmentCallback
            2 -> functionDelegate as AlarmCallbacks
            3, 5, 7, 10, 11, 20 -> functionDelegate as ResultCallback
            4 -> functionDelegate as EditAlarmUpdater
            21 -> functionDelegate as LiveDataCallback
            22 -> functionDelegate as ChatsListCallback
            24 -> functionDelegate as FragmentCallback
            else -> functionDelegate as UiActionHandler
        } as Function<*>
    }

    override fun equals(p1: Any?): Boolean {
        // Only the delegates are compared, so wrappers with different functionIds around the same
        // delegate are equal.
        return if (p1 !is Observer<*> || p1 !is FunctionAdapter) false else getFunctionDelegate() == p1.getFunctionDelegate()
    }

    /**
     * Hashes the delegate so that the hash agrees with equals.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
