package promo

import yj.CacheRequest
import yj.MembershipCache

/** Membership checks of the mission screen, answered by the membership cache. */
object PromoManager {
    val membershipState get() = MembershipCache.membershipObservable

    fun isValid(feature: CacheRequest) = MembershipCache.isValid(feature)
}
