/*
 * Lets Java callers reach the toMembershipStatus extension.
 */
package billing

import com.android.billingclient.api.Purchase
import io.pelsalor.lib.premium.data.MembershipStatus

/** Java-style entry to [toMembershipStatus]. */
object PurchaseMapper {
    /**
     * Callable from Java as PurchaseMapper.toMembershipStatus(purchase).
     */
    @JvmStatic
    fun toMembershipStatus(purchase: Purchase): MembershipStatus = purchase.toMembershipStatus()
}
