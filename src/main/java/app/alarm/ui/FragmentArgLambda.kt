/*
 * Builds values for AlarmSnoozeFragment by kind: 0 reads "KEY_ALARM" from X() and throws if
 * absent, 1 and 2 pass Y() to f0.g_2 helpers, and any other kind passes null to k and yields Unit.
 */
package app.alarm.ui

import app.briefing.SnoozeViewModel
import app.functions.NullaryFunction
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.fragment.AlarmSnoozeFragment

/** Lazy values used by [AlarmSnoozeFragment], selected by [kind]. */
class FragmentArgLambda(val fragment: AlarmSnoozeFragment, val kind: Int) :
    NullaryFunction {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> com.bumptech.glide.d_2.V(fragment.X(), "KEY_ALARM", Alarm::class.java)!!
            1 -> f0.g_2.r(fragment.Y())
            2 -> f0.g_2.w(fragment.Y())
            else -> {
                fragment.viewModel.sixthSnoozeOptions.k(null)
                Unit
            }
        }
    }
}
