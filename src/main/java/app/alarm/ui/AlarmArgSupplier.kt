/*
 * Returns a value for an AlarmFragment picked by type: 0 reads from the view model's
 * sixthSnoozeOptions, 1 takes the Alarm under KEY_ALARM in the arguments and throws if that lookup
 * gives null, and other types pass the context to helpers.
 */
package app.alarm.ui

import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.fragment.AlarmFragment

class AlarmArgSupplier(val fragment: AlarmFragment, val type: Int) : () -> Any?, app.functions.NullaryFunction {
    override fun invoke(): Any? {
        return when (type) {
            0 -> { fragment.viewModel.sixthSnoozeOptions.k(null) }
            1 -> com.bumptech.glide.d_2.V(fragment.requireArguments(), "KEY_ALARM", Alarm::class.java)!!
            2 -> f0.g_2.r(fragment.requireContext())
            else -> f0.g_2.w(fragment.requireContext())
        }
    }
}
