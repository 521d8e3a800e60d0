// Shim for a future's completer, handed on to kotlinx.coroutines' CompletableDeferred.
package futures

typealias FutureCompleter = kotlinx.coroutines.CompletableDeferred<Any?>
