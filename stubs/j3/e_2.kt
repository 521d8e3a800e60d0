// Stand-in for media3's RendererCapabilities.create: f() packs format, adaptive, tunneling and
// hardware-acceleration support into one int.
package j3

object e_2 {
    @JvmStatic
    fun f(format: Int, adaptive: Int, tunneling: Int, hardwareAcceleration: Int): Int =
        format or adaptive or tunneling or hardwareAcceleration
}
