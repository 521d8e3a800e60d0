// Stand-in for Retrofit's body callback: a() completes the future with the body, b() with the failure.
package v6

import java.util.concurrent.CompletableFuture

class f_2(private val future: CompletableFuture<*>) {
    @Suppress("UNCHECKED_CAST")
    fun a(body: Any?) {
        (future as CompletableFuture<Any?>).complete(body)
    }

    fun b(t: Throwable) {
        future.completeExceptionally(t)
    }
}
