// Stand-in for an androidx.activity internal that holds one pending runnable (internal API, not served).
package activity

open class ScheduledRunnable {
    @JvmField var pendingRunnable: Runnable? = null
}
