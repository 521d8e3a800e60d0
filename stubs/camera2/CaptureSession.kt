// Stand-in for a camera capture session whose surfaces are closed after a device error.
package camera2

interface CaptureSession {
    val lock: Any
    val surfaces: List<Any>?
    fun isOpen(): Boolean
    fun log(message: String)
}
