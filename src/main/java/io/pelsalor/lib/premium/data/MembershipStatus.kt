/*
 * Holds a membership record whose fields are all optional, and derives its tier from the type.
 * @Keep protects the class from shrinking, so reflection-based serializers still see its names.
 */
package io.pelsalor.lib.premium.data

import androidx.annotation.Keep
import app.annotation.Alias

@Keep
data class MembershipStatus(
  val membershipName: String? = null,
  val membershipType: MembershipType? = null,
  val orderId: String? = null,
  val purchaseToken: String? = null,
  val couponCode: String? = null,
  val expiryTimeMillis: Long? = null,
) {
  object MembershipName {
    const val PRO_MEMBERSHIP = "@pro_membership"
    const val PLUS_MEMBERSHIP = "@plus_membership"
  }

  enum class MembershipType {
    @Alias("lifetime")
    PRO_LIFETIME,

    @Alias("monthly")
    PRO_MONTHLY,

    @Alias("yearly")
    PRO_YEARLY,

    @Alias("plus_lifetime")
    PLUS_LIFETIME,
  }

  enum class MembershipTier {
    @Alias("pro")
    PRO,

    @Alias("plus")
    PLUS,
  }

  /**
   * The when is exhaustive over MembershipType, so adding a type forces a new branch here. For
   * example, PRO_YEARLY gives PRO, PLUS_LIFETIME gives PLUS, and a null type gives a null tier.
   */
  val membershipTier: MembershipTier?
    get() = when (membershipType) {
      null -> null
      MembershipType.PRO_LIFETIME, MembershipType.PRO_YEARLY, MembershipType.PRO_MONTHLY -> MembershipTier.PRO
      MembershipType.PLUS_LIFETIME -> MembershipTier.PLUS
    }
}
