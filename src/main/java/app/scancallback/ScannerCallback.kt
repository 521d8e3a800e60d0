package app.scancallback

import app.barcode.MissionBarcodeFragment

/** Completes the barcode mission when a scanned value equals the data of one of its barcodes. */
class ScannerCallback(private val fragment: MissionBarcodeFragment) : (String) -> Unit {
    override fun invoke(rawValue: String) {
        if (fragment.selectedBarcodes?.any { it.data == rawValue } == true) fragment.viewModel.done()
    }
}
