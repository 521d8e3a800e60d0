// Stand-in for CameraX's image-analysis frame hand-off (CameraX not served).
package analysis

abstract class FrameAnalyzer {
    @JvmField val lock = Any()
    /** The frame posted for analysis and the frame waiting for it; both guarded by lock. */
    @JvmField var postedFrame: Any? = null
    @JvmField var cachedFrame: Any? = null

    abstract fun analyze(frame: Any)
}
