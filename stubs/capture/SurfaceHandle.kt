// Stand-in for a camera library's closeable output surface.
package capture

interface SurfaceHandle {
    fun close()
}
