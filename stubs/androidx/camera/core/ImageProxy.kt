// Stands in for CameraX's ImageProxy (CameraX is not served): one camera frame; close() lets the next frame through.
package androidx.camera.core

import android.graphics.Bitmap

class ImageProxy(private val frame: Bitmap, private val onClose: () -> Unit) : AutoCloseable {
    fun toBitmap(): Bitmap = frame

    override fun close() = onClose()
}
