/*
 * Runs one billing step chosen by mode: a purchase query for one product type, or a full sync.
 */
package app.billing

import b0.queryPurchases
import b0.withBillingClient

// mode 0 queries in-app purchases, mode 1 subscriptions, any other mode runs a full sync.
class SyncPurchasesJob(
    private val client: n7.a_2,
    private val mode: Int
) {

    suspend fun run(): Any? = when (mode) {
        0 -> {
            queryPurchases(client, "inapp")
        }

        1 -> {
            queryPurchases(client, "subs")
        }

        else -> {
            // Exceptions are caught here and not rethrown, and client.b() runs on every outcome.
            try {
                withBillingClient(client) { PurchaseRefreshJob(client, 1).run() }
            } catch (e: Exception) {
                he.c_2.a().b(e)
            } finally {
                client.b()
            }
            Unit
        }
    }


}
