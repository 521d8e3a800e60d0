// Stands in for CameraX's ProcessCameraProvider: no camera device here; a bound analysis gets its frames
// from the image file the system property camera.frame names (read for every frame), five a second.
package androidx.camera.lifecycle

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicBoolean

class ProcessCameraProvider private constructor() {
    /** The provider, ready at once. */
    class Future internal constructor(private val provider: ProcessCameraProvider) {
        fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)
        fun get(): ProcessCameraProvider = provider
    }

    private val handler = Handler(Looper.getMainLooper())
    private val bound = ArrayList<ImageAnalysis>()

    /** Sends frames to [analysis] while [owner] is started (any [cameraSelector]: one camera here); a frame waits until the last one is closed. Returns the camera. */
    fun bindToLifecycle(owner: LifecycleOwner, cameraSelector: CameraSelector, analysis: ImageAnalysis): Camera {
        bound += analysis
        val busy = AtomicBoolean(false)
        handler.post(object : Runnable {
            override fun run() {
                val state = owner.lifecycle.currentState
                if (state == Lifecycle.State.DESTROYED || analysis !in bound) return bound.minusAssign(analysis)
                val path = System.getProperty("camera.frame")
                val analyzer = analysis.analyzer
                if (state.isAtLeast(Lifecycle.State.STARTED) && path != null && analyzer != null && busy.compareAndSet(false, true)) {
                    val frame = BitmapFactory.decodeFile(path)
                    if (frame == null) busy.set(false)
                    else try {
                        analysis.executor!!.execute { analyzer.analyze(ImageProxy(frame) { busy.set(false) }) }
                    } catch (e: RejectedExecutionException) {
                        return bound.minusAssign(analysis)
                    }
                }
                handler.postDelayed(this, 200)
            }
        })
        return Camera()
    }

    fun unbindAll() = bound.clear()

    companion object {
        private val instance = ProcessCameraProvider()

        @JvmStatic
        fun getInstance(context: Context): Future = Future(instance)
    }
}
