/*
 * Reads the user's owned purchases and stores the resulting membership status. initBilling builds
 * a client and, inside the activity's lifecycle scope, starts SyncPurchasesJob in mode 2, which
 * reaches syncPurchases through PurchaseRefreshJob. syncPurchases queries in-app and subscription
 * purchases at the same time, picks the first purchased item that matches a known product, and
 * saves its mapped status, or null, to MembershipCache.
 */
package app.billing

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import di.LocalizedActivity
import billing.PurchaseMapper
import yj.MembershipCache

object BillingManager {


    /**
     * A purchase counts toward membership only if one of its products is in this set.
     */
    @JvmField
    val PRODUCT_IDS = setOf(
        "pro_lifetime_2",
        "pro_monthly_subscription",
        "pro_yearly_subscription",
        "plus_lifetime"
    )

    @JvmStatic
    fun initBilling(context: Context, activity: LocalizedActivity) {
        val builder = he.b_2(context)
        builder.c = y1.g_2()
        builder.a = PurchasesUpdatedListener { _, _ -> }
        val client = builder.a()

        activity.lifecycleScope.launch { SyncPurchasesJob(client, 2).run() }

    }


    @JvmStatic
    suspend fun syncPurchases(client: n7.a_2) {
        @Suppress("UNCHECKED_CAST")
        val purchases = coroutineScope {
            // Both queries run in parallel. awaitAll keeps the list order, in-app first, and fails
            // if either query throws.
            listOf(
                async { SyncPurchasesJob(client, 0).run() },
                async { SyncPurchasesJob(client, 1).run() }
            ).awaitAll()
        } as Iterable<Iterable<Purchase>>
        // In-app results come before subscriptions, so those win; pending purchases are skipped;
        // with no match, null is saved.
        val purchase = purchases.flatten().firstOrNull { purchase ->
            purchase.purchaseState == Purchase.PurchaseState.PURCHASED && purchase.a().any { it in PRODUCT_IDS }
        }
        MembershipCache.saveMembership(purchase?.let { PurchaseMapper.toMembershipStatus(it) })
    }

}
