package app.scancallback

import app.barcode.MissionBarcodeFragment
import views.FrameState

/**
 * Completes a round of the barcode mission when a scanned value equals the data of one of its
 * barcodes, once while the frame is READY (the frame is READY again with the next round).
 */
class ScannerCallback(private val fragment: MissionBarcodeFragment) : (String, Int) -> Unit {
    override fun invoke(rawValue: String, format: Int) {
        val overlay = fragment.binding?.frameOverlayView ?: return
        if (overlay.currentState != FrameState.READY || fragment.selectedBarcodes?.any { it.data == rawValue } != true) return
        overlay.currentState = FrameState.ACTIVE
        fragment.viewModel.onCorrectAnswer()
        overlay.postDelayed({ fragment.viewModel.startEvent.value = Unit }, 800L)
    }
}
