// Shim for kotlin.lazy under the name a view holder calls from Java.
package views

import runtime.LazyValue

object ViewBindings {
    @JvmStatic
    fun <T> lazy(initializer: () -> T): LazyValue<T> = object : LazyValue<T>, Lazy<T> by kotlin.lazy(initializer) {}
}
