// Shim for androidx.navigation.NavController under its obfuscated name: hands the obfuscated
// member names the code calls on to the real controller.
package g5

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

class h0_2(val nav: NavController) {
    constructor(context: Context) : this(NavController(context))

    fun navigate(resId: Int) = nav.navigate(resId)
    fun navigate(resId: Int, args: Bundle?) = nav.navigate(resId, args)
    fun navigate(resId: Int, args: Bundle?, options: NavOptions?) = nav.navigate(resId, args, options)
    fun navigate(directions: NavDirections) = nav.navigate(directions)
    fun o(resId: Int, args: Bundle?, options: NavOptions?) = nav.navigate(resId, args, options)
    fun popBackStack(): Boolean = nav.popBackStack()
    fun q(): Boolean = nav.popBackStack()

    /** The current back-stack entry. */
    fun g(): Entry? = nav.currentBackStackEntry?.let(::Entry)

    /** The previous back-stack entry (the screen a result goes back to). */
    fun l(): Entry? = nav.previousBackStackEntry?.let(::Entry)

    class Entry(val entry: NavBackStackEntry) {
        val savedStateHandle: SavedStateHandle get() = entry.savedStateHandle
        fun b(): State = State(entry.savedStateHandle)
    }

    class State(val handle: SavedStateHandle) {
        fun <T> c(key: String): T? = handle.remove<T>(key)
        fun d(value: Any?, key: String) = handle.set(key, value)
    }
}
