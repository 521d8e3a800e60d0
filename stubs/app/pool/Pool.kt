// Shim for androidx.core.util.Pools.Pool under the name the app's pools implement.
package app.pool

typealias Pool<T> = androidx.core.util.Pools.Pool<T>
