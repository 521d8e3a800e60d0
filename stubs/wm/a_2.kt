// Shim for the view-binding lookup and kotlin.lazy under an obfuscated name: g finds a child
// view by id, q makes a lazy value.
package wm

import android.view.View

object a_2 {
    @JvmStatic
    fun g(id: Int, view: View): View? = views.ViewLookup.findChildViewById<View>(id, view)

    @JvmStatic
    fun <T> q(initializer: () -> T): Lazy<T> = lazy(initializer)
}
