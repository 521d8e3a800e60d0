/*
 * Converts a Play Billing purchase into a MembershipStatus by mapping its first product id to a
 * membership type, an origin tag and, for subscriptions, an expiry time. Unknown product ids
 * produce null type, origin and expiry.
 */
package billing

import android.text.TextUtils

import com.android.billingclient.api.Purchase

import io.pelsalor.lib.premium.data.MembershipStatus

import java.time.Instant
import java.time.ZoneOffset

fun Purchase.toMembershipStatus(): MembershipStatus {
    val json = c
    val sku = a().firstOrNull()
    val membershipType = when (sku) {
        "pro_lifetime_2" -> MembershipStatus.MembershipType.PRO_LIFETIME
        "plus_lifetime" -> MembershipStatus.MembershipType.PLUS_LIFETIME
        "pro_yearly_subscription" -> MembershipStatus.MembershipType.PRO_YEARLY
        "pro_monthly_subscription" -> MembershipStatus.MembershipType.PRO_MONTHLY
        else -> null
    }
    // Expiry is the purchase time plus one calendar month or year in UTC; lifetime and unknown
    // products get null. plusMonths clamps to the month's end, so a purchase on 31 January expires
    // on 28 or 29 February.
    val expiresTime = when (sku) {
        "pro_monthly_subscription" -> Instant.ofEpochMilli(json.optLong("purchaseTime"))
            .atZone(ZoneOffset.UTC)
            .toLocalDateTime()
            .plusMonths(1)
            .atZone(ZoneOffset.UTC)
            .toInstant()
            .toEpochMilli()
        "pro_yearly_subscription" -> Instant.ofEpochMilli(json.optLong("purchaseTime"))
            .atZone(ZoneOffset.UTC)
            .toLocalDateTime()
            .plusYears(1)
            .atZone(ZoneOffset.UTC)
            .toInstant()
            .toEpochMilli()
        else -> null
    }
    val origin = when (sku) {
        "pro_lifetime_2" -> "@pro_membership"
        "plus_lifetime" -> "@plus_membership"
        "pro_yearly_subscription" -> "@pro_membership"
        "pro_monthly_subscription" -> "@pro_membership"
        else -> null
    }
    // optString returns an empty string for a missing key; that is stored as a null order id.
    val orderId = json.optString("orderId")
    // The token is read from "token", falling back to "purchaseToken" when it is absent.
    return MembershipStatus(
        origin,
        membershipType,
        if (TextUtils.isEmpty(orderId)) null else orderId,
        json.optString("token", json.optString("purchaseToken")),
        null,
        expiresTime
    )
}
