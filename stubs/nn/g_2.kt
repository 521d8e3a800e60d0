// Stand-in for Retrofit's call-cancelling CompletableFuture: cancelling the future cancels the call.
package nn

import java.util.concurrent.CompletableFuture

class g_2<T>(private val call: w_2<T>) : CompletableFuture<T>() {
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        if (mayInterruptIfRunning) call.cancel()
        return super.cancel(mayInterruptIfRunning)
    }
}
