/*
 * Returns, on each call, fragment.W().f() for kind 0, .d() for kind 1 and .c() for any other kind.
 */
package app.alarm.ui

import io.pelsalor.superalarm.fragment.AlarmFragment

class AlarmFragmentProvider(
    val fragment: AlarmFragment,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> fragment.W().f()
            1 -> fragment.W().d()
            else -> fragment.W().c()
        }
}
