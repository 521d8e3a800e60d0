package closeables

import java.io.Closeable

object ViewModelCloseables {
    /** Closes [closeable], rethrowing a failure unchecked. */
    @JvmStatic
    fun closeOrThrow(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
