package app.tasks

import com.android.billingclient.api.Purchase
import kotlin.coroutines.Continuation

/** The purchases a manual refresh found: acknowledged and handed to the screen as a new purchase is. */
class PurchaseTask(private val owner: MembershipUpgradeViewModel, completion: Continuation<*>?, kind: Int) : suspend (List<Purchase>) -> Unit {
    override suspend fun invoke(purchases: List<Purchase>) = owner.acknowledgePurchases(purchases)
}
