// Stand-in for CameraX's image info wrapper: hands on the wrapped info.
package h0

class c_2(private val info: b0.q0_2.Info) : b0.q0_2.Info {
    override fun b(): Long = info.b()
}
