/*
 * Supplies, by code, the hosting activity's viewModelStore (0), default creation extras (1) or
 * default factory (any other), so view models obtained through these are scoped to the activity,
 * not the fragment.
 */
package app.alarm.ui

import io.pelsalor.superalarm.fragment.BriefingDayFragment

class BriefingDayProvider(
    val fragment: BriefingDayFragment,
    val function: Int,
): () -> Any {
    override fun invoke(): Any {
        return when (function) {
            0 -> {
                fragment.requireActivity().viewModelStore
            }

            1 -> {
                fragment.requireActivity().defaultViewModelCreationExtras
            }

            else -> {
                fragment.requireActivity().defaultViewModelProviderFactory
            }
        }
    }
}
