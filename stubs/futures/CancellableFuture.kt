// Shim for java.util.concurrent.Future under the name a library internal used.
package futures

typealias CancellableFuture = java.util.concurrent.Future<*>
