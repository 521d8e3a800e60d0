// Stand-in for a CameraX analysis internal whose queued work runs on flush (CameraX not served).
package analysis

abstract class DeferredWork {
    abstract fun flush()
}
