// Stand-in for CameraX's ImageReaderProxy.OnImageAvailableListener: a() is onImageAvailable.
package d0

fun interface t0_2 {
    fun a(reader: u0_2)
}
