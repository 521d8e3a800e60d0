// Stands in for CameraX's CameraSelector (CameraX is not served): names the camera to bind; the camera stand-in has one.
package androidx.camera.core

class CameraSelector private constructor() {
    companion object {
        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector()
    }
}
