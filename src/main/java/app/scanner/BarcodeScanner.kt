package app.scanner

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.scancallback.ScannerCallback
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The barcode mission's scanner (kind 7). Camera and decoder are not available in this build, so
 * nothing is decoded from the preview; a decoded value reaches the mission through [onScanned].
 */
class BarcodeScanner(val kind: Int) {
    val executor: Lazy<ExecutorService> = lazy { Executors.newSingleThreadExecutor() }
    var messageHolder: Any? = null
    var scannerCallback: ScannerCallback? = null
    /** The bound camera, for the torch button: none in this build. */
    val camera: Any? get() = null
    private var owner: LifecycleOwner? = null

    fun bind(owner: LifecycleOwner, preview: View) {
        this.owner = owner
    }

    /** Hands a decoded barcode value to the mission. */
    fun onScanned(rawValue: String) {
        scannerCallback?.invoke(rawValue)
    }
}
