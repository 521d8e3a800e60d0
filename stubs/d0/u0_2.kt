// Stand-in for CameraX's ImageReaderProxy: a() latest image, v() next image, b() image format,
// u() max images, h() clears and r() sets the image-available listener.
package d0

import android.view.Surface
import java.util.concurrent.Executor

interface u0_2 : AutoCloseable {
    fun a(): b0.q0_2?
    fun v(): b0.q0_2?
    fun b(): Int
    fun u(): Int
    fun getHeight(): Int
    fun getWidth(): Int
    fun getSurface(): Surface?
    fun h()
    fun r(listener: t0_2, executor: Executor)
    override fun close()
}
