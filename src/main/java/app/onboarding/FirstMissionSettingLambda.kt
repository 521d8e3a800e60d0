/*
 * Supplies, by kind, the hosting activity's view-model store (0), default creation extras (1) or
 * default factory (other), so the fragment's view models are scoped to the activity.
 * requireActivity throws if the fragment is not attached.
 */
package app.onboarding

import io.pelsalor.superalarm.onboarding.FirstMissionSettingFragment

import kotlin.jvm.internal.Lambda

internal class FirstMissionSettingLambda(private val fragment: FirstMissionSettingFragment, val kind: Int) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
