// Shim for kotlin.lazy under the name a view holder calls from Java.
package views

object ViewBindings {
    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)
}
