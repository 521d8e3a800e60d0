// Shim for CallbackToFutureAdapter.Completer under its obfuscated name: a() set, b() setException.
package z0

import androidx.concurrent.futures.CallbackToFutureAdapter

class h_2<T>(private val completer: CallbackToFutureAdapter.Completer<T>) {
    fun a(value: T): Boolean = completer.set(value)

    fun b(t: Throwable): Boolean = completer.setException(t)
}
