// Stand-in for a library internal's deferred call: runs the payload when it is a Runnable.
package tasks

class DeferredCall(@JvmField val payload: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        (payload as? Runnable)?.run()
    }
}
