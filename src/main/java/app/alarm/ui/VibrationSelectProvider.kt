/*
 * Builds, by code, a VibrationHelper for the fragment's context (0) or, for any other code, a copy
 * of the fragment's alarm whose isVibrationOn follows the volume switch.
 */
package app.alarm.ui

import io.pelsalor.superalarm.fragment.SelectVibrationFragment
import app.alarm.VibrationHelper

class VibrationSelectProvider(
    val fragment: SelectVibrationFragment,
    val function: Int,
): () -> Any {
    override fun invoke(): Any {
        return when (function) {
            0 -> VibrationHelper(fragment.requireContext())
            else -> {
                fragment.alarm.copy(isVibrationOn = fragment.binding!!.volumeSwitch.isChecked)
            }
        }
    }
}
