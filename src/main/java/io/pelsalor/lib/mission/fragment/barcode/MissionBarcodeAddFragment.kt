package io.pelsalor.lib.mission.fragment.barcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.barcode.BarcodeAddResultTask
import app.loader.BarcodeListUpdater
import app.loader.BarcodeStore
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        barcodeAddBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mission_barcode_add, container, false)
        DimensionUtils.apply(barcodeAddBinding!!.root)
        return barcodeAddBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        barcodeAddBinding = null
    }

    /** A code read from the camera: store it, then return it to the previous screen. */
    fun onBarcodeScanned(data: String, format: Int) {
        val barcode = Barcode(data = data, name = data, format = format)
        BarcodeStore.update(BarcodeListUpdater(0, barcode))
        BarcodeAddResultTask(this, barcode, startTime)()
    }
}
