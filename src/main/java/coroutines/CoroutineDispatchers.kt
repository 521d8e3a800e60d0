package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the app runs its work on. */
object CoroutineDispatchers {
    /** For computations off the main thread (banner and warning checks). */
    @JvmField
    val background: CoroutineDispatcher = Dispatchers.Default
}
