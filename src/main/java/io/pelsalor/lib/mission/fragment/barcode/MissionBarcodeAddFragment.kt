package io.pelsalor.lib.mission.fragment.barcode

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.barcode.BarcodeAddResultTask
import app.loader.BarcodeListUpdater
import app.loader.BarcodeStore
import app.scanner.BarcodeScanner
import databinding.CameraScanBinding
import insets.DimensionUtils
import io.pelsalor.lib.mission.data.Barcode
import io.pelsalor.superalarm.R

/**
 * Registers a new barcode for the barcode mission: a scanned code is stored with the others and
 * handed back to the barcode settings under KEY_BARCODE_RESULT.
 */
class MissionBarcodeAddFragment : Fragment() {
    var barcodeAddBinding: CameraScanBinding? = null
    private val startTime = System.currentTimeMillis()
    private val scanner = BarcodeScanner(7)
    private var scanned = false
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { if (it) startScanning() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        barcodeAddBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mission_barcode_add, container, false)
        DimensionUtils.apply(barcodeAddBinding!!.root)
        return barcodeAddBinding!!.root
    }

    /** Scans once the camera may be used; without the CAMERA permission its overlay asks for it. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        scanner.scannerCallback = { data, format -> if (!scanned) { scanned = true; onBarcodeScanned(data, format) } }
        view.findViewById<View>(R.id.allow)!!.setOnClickListener { cameraPermission.launch(Manifest.permission.CAMERA) }
        view.findViewById<View>(R.id.close)!!.setOnClickListener { com.bumptech.glide.d_2.R(this).q() }
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) startScanning()
    }

    private fun startScanning() {
        barcodeAddBinding?.root?.findViewById<View>(R.id.camera_permission_overlay)?.visibility = View.GONE
        barcodeAddBinding?.let { scanner.bind(viewLifecycleOwner, it.previewView) }
    }

    override fun onDestroy() {
        super.onDestroy()
        scanner.executor.value.shutdown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        barcodeAddBinding = null
    }

    /** A code read from the camera: store it, then return it to the previous screen. */
    fun onBarcodeScanned(data: String, format: Int) {
        val barcode = Barcode(data = data, name = data, format = format)
        // The frame it was read from is its picture (filesDir/barcodes/<id>.jpg): a JPEG at quality 80, folder made first.
        scanner.frame?.let { frame ->
            val file = com.bumptech.glide.c_2.p(barcode, requireContext()).apply { parentFile!!.mkdirs() }
            runCatching { file.outputStream().use { frame.compress(Bitmap.CompressFormat.JPEG, 80, it) } }.onFailure { it.printStackTrace() }
        }
        BarcodeStore.update(BarcodeListUpdater(0, barcode))
        BarcodeAddResultTask(this, barcode, startTime)()
    }
}
