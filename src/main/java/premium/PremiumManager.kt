package premium

import app.mission.isCompleted
import yj.MembershipCache

/** Answers whether the current membership grants a feature. */
object PremiumManager {
    fun isValid(feature: PremiumFeature): Boolean = MembershipCache.isValid(feature)
    fun hasFeature(feature: PremiumFeature): Boolean = isValid(feature)
    fun isFeatureAvailable(feature: PremiumFeature): Boolean = isValid(feature)

    /** A mission's configuration may be kept when its mission task is unlocked. */
    fun isFeatureAvailable(viewModel: config.ConfigViewModel): Boolean = viewModel.missionTask.isCompleted()
}
