package app.tasks

import com.android.billingclient.api.Purchase
import ol.d_2

/** The purchases a manual refresh found: acknowledged and handed to the screen as a new purchase is. */
class PurchaseTask(private val owner: MembershipUpgradeViewModel, completion: d_2<*>?, kind: Int) : suspend (List<Purchase>) -> Unit {
    override suspend fun invoke(purchases: List<Purchase>) = owner.acknowledgePurchases(purchases)
}
