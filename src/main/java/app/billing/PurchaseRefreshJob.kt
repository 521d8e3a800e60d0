package app.billing

import kotlinx.coroutines.suspendCancellableCoroutine
import di.AnalyticsHelper

// mode 0 connects the client, any other mode syncs the purchases.
class PurchaseRefreshJob(
    private val client: n7.a_2,
    private val mode: Int
) {

    suspend fun run(): Any? = when (mode) {
        0 -> {
            // Suspends until cont is resumed through the helper passed to client.f.
            suspendCancellableCoroutine { cont ->
                client.f(AnalyticsHelper(cont))
            }
        }

        else -> {
            BillingManager.syncPurchases(client)
            // Unit gives this branch a value.
            Unit
        }
    }


}
