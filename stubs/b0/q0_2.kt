// Stand-in for CameraX's ImageProxy: its size and s() its image info (b() the timestamp).
package b0

interface q0_2 : AutoCloseable {
    fun getWidth(): Int
    fun getHeight(): Int
    fun s(): Info

    interface Info {
        fun b(): Long
    }
}
