// Stands in for CameraX's ProcessCameraProvider: there is no camera here, so it binds nothing and delivers no frames.
package androidx.camera.lifecycle

import android.content.Context
import java.util.concurrent.Executor

class ProcessCameraProvider private constructor() {
    /** The provider, ready at once. */
    class Future internal constructor(private val provider: ProcessCameraProvider) {
        fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)
        fun get(): ProcessCameraProvider = provider
    }

    fun unbindAll() {}

    companion object {
        private val instance = ProcessCameraProvider()

        @JvmStatic
        fun getInstance(context: Context): Future = Future(instance)
    }
}
