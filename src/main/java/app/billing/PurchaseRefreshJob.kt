package app.billing

import kotlinx.coroutines.suspendCancellableCoroutine
import com.android.billingclient.api.BillingClientStateListener
import kotlin.coroutines.resume

// mode 0 connects the client, any other mode syncs the purchases.
class PurchaseRefreshJob(
    private val client: n7.a_2,
    private val mode: Int
) {

    suspend fun run(): Any? = when (mode) {
        0 -> {
            // Suspends until the client reports that its setup finished, and gives back that result.
            suspendCancellableCoroutine<Any?> { cont ->
                client.f(BillingClientStateListener { result -> if (cont.isActive) cont.resume(result) })
            }
        }

        else -> {
            BillingManager.syncPurchases(client)
            // Unit gives this branch a value.
            Unit
        }
    }


}
