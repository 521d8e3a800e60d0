/*
 * Suspends until the billing set-up reports back, then runs block in the caller's coroutine. The
 * listener given to client.f ends the wait at most once: normally on OK, or with a
 * BillingException on any other code or on a disconnect.
 */
package b0

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Connects [client], then runs [block]; a failed or lost connection throws a BillingException.
 */
suspend fun <T> withBillingClient(client: n7.a_2, block: suspend () -> T): T {
    // The wait yields nothing; it only makes set-up finish before block runs.
    suspendCancellableCoroutine { cont ->
        client.f(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // Resuming a continuation twice throws, so a callback that arrives after a
                // disconnect, after cancellation or after the wait has ended is dropped.
                if (!cont.isActive) return
                if (result.responseCode == BillingClient.BillingResponseCode.OK) cont.resume(Unit)
                else cont.resumeWithException(app.billing.BillingException(result.responseCode, result.debugMessage))
            }

            override fun onBillingServiceDisconnected() {
                // SERVICE_DISCONNECTED is used as the code, since this callback carries no
                // BillingResult.
                if (cont.isActive) cont.resumeWithException(app.billing.BillingException(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "disconnected"))
            }
        })
    }
    return block()
}
