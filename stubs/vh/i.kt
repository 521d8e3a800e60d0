// Stands in for an analytics library's uncaught-exception handler: it hands every crash on to
// the handler that was installed before it.
package vh

class i(@JvmField val previous: Thread.UncaughtExceptionHandler, @JvmField val kind: Int) :
    Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, error: Throwable) =
        previous.uncaughtException(thread, error)
}
