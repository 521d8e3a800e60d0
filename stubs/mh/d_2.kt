// Stands in for ML Kit's barcode scanner: its options, delegate, executor and library tag; process decodes
// a frame with ZXing (ML Kit is not served).
package mh

import android.graphics.Bitmap
import android.graphics.Point
import com.google.android.gms.internal.mlkit_vision_barcode.zzu
import com.google.android.gms.internal.mlkit_vision_barcode.zzxa
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.ReaderException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.util.concurrent.Executor

class d_2(
    @JvmField val options: ih.b_2,
    @JvmField val delegate: g_2,
    @JvmField val executor: Executor,
    @JvmField val library: zzxa,
) {
    /** The barcodes found in [frame] (at most one here), with ML Kit's format constants. */
    fun process(frame: Bitmap): List<zzu> {
        val pixels = IntArray(frame.width * frame.height)
        frame.getPixels(pixels, 0, frame.width, 0, 0, frame.width, frame.height)
        val result = try {
            MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(frame.width, frame.height, pixels))))
        } catch (e: ReaderException) {
            return emptyList()
        }
        val format = FORMATS.indexOf(result.barcodeFormat.name).let { if (it < 0) -1 else 1 shl it }
        val corners = result.resultPoints.orEmpty().map { Point(it.x.toInt(), it.y.toInt()) }.toTypedArray()
        return listOf(zzu(format, result.text, 0, corners))
    }

    private companion object {
        /** ZXing's format names in the bit order of ML Kit's format constants (CODE_128 = 1 ... QR_CODE = 256 ... AZTEC = 4096). */
        val FORMATS = listOf("CODE_128", "CODE_39", "CODE_93", "CODABAR", "DATA_MATRIX", "EAN_13", "EAN_8", "ITF", "QR_CODE", "UPC_A", "UPC_E", "PDF_417", "AZTEC")
    }
}
