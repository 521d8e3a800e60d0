/*
 * Decodes image bytes and scales them to a target size. It also applies the EXIF orientation to
 * the pixels and re-encodes the result as JPEG. Scaling and orientation go into one Matrix that
 * createBitmap applies in a single pass. Both bitmaps are recycled before returning.
 */
package app.images

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

class ImageResizeJob(
    private val imageBytes: ByteArray,
    private val targetWidth: Int,
    private val targetHeight: Int
) {
    /**
     * @return Triple<resizedBytes, width, height>
     */
    fun resize(): Triple<ByteArray, Int, Int> {

        val originalBmp = BitmapFactory.decodeByteArray(imageBytes, 0 , imageBytes.size)
            ?: throw IllegalArgumentException("Failed to decode image")

        // Independent factors per axis. For example, 4000x3000 to 2048x1536 gives 0.512 on both.
        val savX = targetWidth / originalBmp.width.toFloat()
        val savY = targetHeight / originalBmp.height.toFloat()

        // A missing orientation tag, or an error reading it, falls back to normal orientation.
        val exifOrientation: Int = ByteArrayInputStream(imageBytes).use { stream: ByteArrayInputStream ->
            val exif = ExifInterface(stream)
            runCatching {
                exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            }.getOrDefault(ExifInterface.ORIENTATION_NORMAL)
        }


        val matrix = Matrix().apply {
            // Scaling comes first and the orientation is added after it. A 90 degree case
            // therefore turns a scaled 2048x1536 into 1536x2048. Values with no branch get scaling
            // only.
            preScale(savX, savY)

            when (exifOrientation) {
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> postScale(-1f, 1f)
                ExifInterface.ORIENTATION_ROTATE_180 -> postRotate(180f)
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> postScale(1f, -1f)
                ExifInterface.ORIENTATION_ROTATE_90 -> postRotate(90f)
                ExifInterface.ORIENTATION_ROTATE_270 -> postRotate(270f)
            }
        }

        // Filtering is on for smoother downscaling. createBitmap can hand back the source itself
        // when the matrix changes nothing.
        val resizedBitmap = Bitmap.createBitmap(originalBmp, 0, 0, originalBmp.width, originalBmp.height, matrix, true)

        // Recycling only a distinct original avoids freeing the bitmap still needed for
        // compression.
        if (resizedBitmap != originalBmp) originalBmp.recycle()

        val resized = ByteArrayOutputStream().use { outputStream ->
            resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream)
            outputStream.toByteArray()
        }

        // Width and height are read before also recycles the bitmap.
        return Triple(resized, resizedBitmap.width, resizedBitmap.height).also { resizedBitmap.recycle() }
    }
}
