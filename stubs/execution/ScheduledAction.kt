// Stand-in for a library's scheduled action (an executor internal, not served).
package execution

fun interface ScheduledAction {
    fun perform()
}
