// Stand-in for CameraX's ImmutableImageInfo: the tag bundle and timestamp of a frame.
package lb

class l_2(@JvmField val rotation: Any?, @JvmField val tags: d0.y1_2, private val timestamp: Long) : b0.q0_2.Info {
    override fun b(): Long = timestamp
}
