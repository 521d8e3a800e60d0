package app.billing.calls

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Billing queries of the upgrade screen's tasks, called with the task's own continuation: each
 * returns its result, or COROUTINE_SUSPENDED and resumes the task later.
 */
object BillingCalls {
    /** The details of [productIds] of one product type ("inapp" or "subs"). */
    @JvmStatic
    fun queryProductDetails(client: BillingClient, productIds: List<String>, productType: String, continuation: Continuation<Any?>): Any? =
        (suspend {
            val products = productIds.map { QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(productType).build() }
            client.queryProductDetails(QueryProductDetailsParams.newBuilder().setProductList(products).build()).productDetailsList.orEmpty()
        }).startCoroutineUninterceptedOrReturn(continuation)

    /** Hands the in-app purchases and subscriptions to [handler]; a failed query throws a BillingException. */
    @JvmStatic
    fun queryPurchases(client: BillingClient, handler: suspend (List<Purchase>) -> Unit, continuation: Continuation<Any?>): Any? =
        (suspend {
            val wrapped = n7.a_2(client)
            handler(b0.queryPurchases(wrapped, BillingClient.ProductType.INAPP) + b0.queryPurchases(wrapped, BillingClient.ProductType.SUBS))
        }).startCoroutineUninterceptedOrReturn(continuation)
}
