// Stand-in for CameraX's SettableImageProxy: an image with a given size and image info.
package b0

import android.util.Size

class d1_2(private val image: q0_2, private val size: Size, private val info: q0_2.Info) : q0_2 {
    override fun getWidth(): Int = size.width
    override fun getHeight(): Int = size.height
    override fun s(): q0_2.Info = info
    override fun close() = image.close()
}
