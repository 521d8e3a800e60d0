// Stands in for kotlinx.coroutines.launch called with a context and the default-argument mask.
package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

object CoroutineLauncher {
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext,
        block: suspend (CoroutineScope) -> Any?,
        @Suppress("UNUSED_PARAMETER") mask: Int,
    ): Job = scope.launch(context) { block(this) }
}
