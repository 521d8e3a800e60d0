// Shim: kotlin.Lazy under the name a view holder keeps it by from Java.
package runtime

/** A value computed on first use and kept. */
interface LazyValue<T> : Lazy<T>
