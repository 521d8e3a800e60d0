package camera

import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.alarm.ui.ServiceSupplier
import app.alarm.ui.UiActionHandler
import app.label.ImageLabel
import detection.DetectionHolder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Camera plumbing of the object mission (kind 8): the frame-analysis thread, the preview view, the
 * image labeler (ServiceSupplier 9) whose labels for each frame go to [detections]' screen (the
 * detection rule, UiActionHandler 15) on the main thread, and the "camera unavailable" callback.
 */
class CameraHelper(val kind: Int) {
    val executor: Lazy<ExecutorService> = lazy { Executors.newSingleThreadExecutor() }
    private val labeler by lazy { ServiceSupplier(9)() as sh.a_2 }
    var callback: ((Boolean) -> Unit)? = null
    var listener: (() -> Unit)? = null
    var preview: View? = null
    var detections: DetectionHolder? = null

    /** Binds the camera to [owner]'s lifecycle; a provider that can't bind reports the camera unavailable. */
    fun bind(provider: ProcessCameraProvider, owner: LifecycleOwner) {
        val main = ContextCompat.getMainExecutor(preview!!.context)
        val analysis = ImageAnalysis.Builder().build()
        analysis.setAnalyzer(executor.value) { image ->
            val labels = image.use { labeler.process(it.toBitmap()) }.map { ImageLabel(it.index.toString(), it.confidence, it.index, null) }
            // Labels that come back after the camera stopped (the screen left) are dropped.
            main.execute { if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) detections?.let { UiActionHandler(it, 15)(labels) } }
        }
        runCatching { provider.unbindAll(); provider.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, analysis) }.onFailure { listener?.invoke() }
    }
}
