package app.onboarding

import io.pelsalor.superalarm.onboarding.FirstMissionSettingFragment

import kotlin.jvm.internal.Lambda

/**
 * Kind 0 returns the host activity's view-model store, 1 its default creation extras, and any
 * other value its default factory.
 */
class FirstMissionSettingLambda(private val fragment: FirstMissionSettingFragment, val kind: Int) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.hostActivity().viewModelStore()
            1 -> fragment.hostActivity().defaultCreationExtras()
            else -> fragment.hostActivity().defaultViewModelFactory()
        }
    }
}
