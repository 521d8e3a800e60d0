package premium

import yj.MembershipCache

/** Answers whether the current membership grants a feature. */
object PremiumManager {
    fun isValid(feature: PremiumFeature): Boolean = MembershipCache.isValid(feature)
    fun hasFeature(feature: PremiumFeature): Boolean = isValid(feature)
    fun isFeatureAvailable(feature: PremiumFeature): Boolean = isValid(feature)
}
