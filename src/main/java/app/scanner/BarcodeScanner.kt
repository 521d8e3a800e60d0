package app.scanner

import android.graphics.Bitmap
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.alarm.ui.ServiceSupplier
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The barcode screens' scanner (kind 7, the ML Kit scanner ServiceSupplier builds): camera frames are
 * decoded on [executor] and each barcode's raw value and format reach [scannerCallback] on the main thread.
 */
class BarcodeScanner(val kind: Int) {
    val executor: Lazy<ExecutorService> = lazy { Executors.newSingleThreadExecutor() }
    private val scanner by lazy { ServiceSupplier(kind)() as mh.d_2 }
    var messageHolder: Any? = null
    var scannerCallback: ((String, Int) -> Unit)? = null
    /** The frame the barcodes handed to [scannerCallback] were read from. */
    var frame: Bitmap? = null
    /** The bound camera, for the torch button: null until bound. */
    var camera: Camera? = null
        private set

    /** Binds the camera's frame analysis to [owner]'s lifecycle. */
    fun bind(owner: LifecycleOwner, preview: View) {
        val main = ContextCompat.getMainExecutor(preview.context)
        val future = ProcessCameraProvider.getInstance(preview.context)
        future.addListener({
            val analysis = ImageAnalysis.Builder().build()
            analysis.setAnalyzer(executor.value) { image ->
                val bitmap = image.toBitmap()
                val barcodes = image.use { scanner.process(bitmap) }
                // Barcodes that come back after the camera stopped (the screen left) are dropped.
                main.execute { if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) { frame = bitmap; barcodes.forEach { code -> code.zzb?.let { scannerCallback?.invoke(it, code.zza) } } } }
            }
            camera = future.get().bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, analysis)
        }, main)
    }
}
