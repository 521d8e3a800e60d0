// Shim for kotlinx.coroutines' builders under an obfuscated name: r launch, c async, d awaitAll,
// f runBlocking.
package hm

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object f0_2 {
    /** launch; flags is the compiled default-argument mask and is not needed here. */
    @JvmStatic
    fun r(scope: CoroutineScope, context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit, flags: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block)

    @JvmStatic
    fun <T> c(scope: CoroutineScope, block: suspend CoroutineScope.() -> T): Deferred<T> = scope.async(block = block)

    /** awaitAll called with an explicit continuation: the results, or COROUTINE_SUSPENDED. */
    @JvmStatic
    fun <T> d(deferreds: Collection<Deferred<T>>, continuation: Continuation<List<T>>): Any? =
        (suspend { deferreds.awaitAll() }).startCoroutineUninterceptedOrReturn(continuation)

    @JvmStatic
    fun <T> f(block: suspend CoroutineScope.() -> T): T = runBlocking(block = block)
}
