// Stand-in for a CameraX camera-ready consumer: k() receives the bound camera.
package lj

interface h_2 {
    fun k(camera: q0.b_2)
}
