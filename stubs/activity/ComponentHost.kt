// Stand-in for an androidx.activity host's internal deferred-work hook (internal API, not served).
package activity

open class ComponentHost {
    /** Work the host runs once, later on its own thread. */
    @JvmField var deferred: Runnable? = null

    companion object {
        @JvmStatic
        fun runDeferred(host: ComponentHost) {
            host.deferred?.run()
        }
    }
}
