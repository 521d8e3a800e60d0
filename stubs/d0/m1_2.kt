// Stand-in for CameraX's CameraInfoInternal: j() is hasFlashUnit.
package d0

interface m1_2 {
    fun j(): Boolean
}
