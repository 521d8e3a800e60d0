/*
 * Wraps a coroutine context as a closable scope; close cancels the context's Job, and does nothing
 * when the context has none.
 */
package coroutine.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class CoroutineScopeHolder(override val coroutineContext: CoroutineContext) : CoroutineScope,
    AutoCloseable {
    override fun close() {
        coroutineContext[Job]?.cancel(null)
    }
}
