/*
 * Wraps a snooze fragment as a no-argument function whose result is chosen by mode on every call.
 */
package app.alarm.ui

import io.pelsalor.superalarm.fragment.AlarmSnoozeFragment

class SnoozeFragmentGetter(
    private val fragment: AlarmSnoozeFragment,
    private val mode: Int,
) : () -> Any {
    override fun invoke(): Any = when (mode) {
        0 -> fragment.W().f()
        1 -> fragment.W().d()
        else -> fragment.W().c()
    }
}
