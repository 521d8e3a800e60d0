/*
 * Groups billing ProductDetails, price strings and a MembershipTier for each of the lifetime,
 * monthly and yearly membership options.
 */
package io.pelsalor.lib.premium.data

import io.pelsalor.lib.premium.data.MembershipStatus.MembershipTier
import com.android.billingclient.api.ProductDetails

/**
 * Every field defaults to null; only monthly and yearly carry an offer token and free-trial
 * period, while lifetime carries original price and discount percentage.
 */
data class MembershipUpgradeData(
    val lifetimeProduct: ProductDetails? = null,
    val lifetimePrice: String? = null,
    val lifetimeOriginalPrice: String? = null,
    val lifetimeDiscountPercentage: String? = null,
    val lifetimeTier: MembershipTier? = null,
    val monthlyProduct: ProductDetails? = null,
    val monthlyOfferToken: String? = null,
    val monthlyPrice: String? = null,
    val monthlyFreeTrialPeriod: String? = null,
    val monthlyTier: MembershipTier? = null,
    val yearlyProduct: ProductDetails? = null,
    val yearlyOfferToken: String? = null,
    val yearlyPrice: String? = null,
    val yearlyFreeTrialPeriod: String? = null,
    val yearlyTier: MembershipTier? = null,
)
