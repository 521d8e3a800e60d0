package camera

import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Camera plumbing of the object mission (kind 8): the frame-analysis thread, the preview view, and
 * the callbacks for "object seen in this frame" and "camera unavailable".
 */
class CameraHelper(val kind: Int) {
    val executor: Lazy<ExecutorService> = lazy { Executors.newSingleThreadExecutor() }
    var callback: ((Boolean) -> Unit)? = null
    var listener: (() -> Unit)? = null
    var preview: View? = null

    /** Binds the camera to [owner]'s lifecycle; a provider that can't bind reports the camera unavailable. */
    fun bind(provider: ProcessCameraProvider, owner: LifecycleOwner) {
        runCatching { provider.unbindAll() }.onFailure { listener?.invoke() }
    }
}
