/*
 * Asks the Play Billing library for the purchases of one product type, through the billing client
 * held by client. Any response that is not OK throws instead of returning.
 */
package b0

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync

/**
 * The purchases of one product type ("inapp" or "subs"); a failed query throws.
 */
suspend fun queryPurchases(client: n7.a_2, productType: String): List<Purchase> {
    val result = client.client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build())
    // A failed query never comes back as an empty list, so an empty result means no purchases were
    // found.
    if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
        throw app.billing.BillingException(result.billingResult.responseCode, result.billingResult.debugMessage)
    }
    return result.purchasesList
}
