// Stand-in for Play Billing's BillingClient: connects at once, answers unpaid, lists only the products put in [catalog] or given by the setting billing.products.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

/**
 * Answers its queries synchronously, where Play Billing works through the Play Store service:
 * connection always succeeds, no flow charges, and products and purchases come only from the
 * companion lists and the billing.products setting.
 */
class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    object ProductType { const val INAPP = "inapp"; const val SUBS = "subs" }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1; const val OK = 0; const val USER_CANCELED = 1
        const val BILLING_UNAVAILABLE = 3; const val ITEM_UNAVAILABLE = 4; const val ERROR = 6
        const val ITEM_ALREADY_OWNED = 7
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases(params: PendingPurchasesParams) = this
        fun build() = BillingClient(listener)
    }

    var isReady = false
        private set

    /**
     * Play Billing binds to the Play Store service and reports setup later; here the client is
     * marked ready and OK is reported before returning, so setup never fails or disconnects.
     */
    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK, ""))
    }

    fun endConnection() { isReady = false }

    /** No payment is taken here: the flow ends as if the user cancelled. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        lastFlow = params; lastClient = this
        val result = BillingResult(BillingResponseCode.USER_CANCELED, "stand-in: no payments")
        activity.runOnUiThread { listener?.onPurchasesUpdated(result, null) }
        return result
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val list = params.products.mapNotNull { p -> (catalog + settingProducts()).firstOrNull { it.productId == p.productId && it.productType == p.productType } }
        listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK, ""), list)
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        // Purchases are shared by every client through the companion list, not held per account.
        val list = synchronized(purchases) { purchases.filter { it.productType == params.productType } }
        listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK, ""), list)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        synchronized(purchases) { purchases.filter { it.purchaseToken == params.purchaseToken }.forEach { it.isAcknowledged = true } }
        listener.onAcknowledgePurchaseResponse(BillingResult(BillingResponseCode.OK, ""))
    }

    /** A test's own call: the store reports [purchase] as bought through this client's flow. */
    fun completePurchase(purchase: Purchase) {
        synchronized(purchases) { purchases += purchase }
        listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK, ""), listOf(purchase))
    }

    companion object {
        /** The last billing flow launched, and its client (for a test to complete). */
        @JvmField var lastFlow: BillingFlowParams? = null
        @JvmField var lastClient: BillingClient? = null
        /** Products this stand-in lists; empty unless a test adds some. */
        @JvmField val catalog: MutableList<ProductDetails> = mutableListOf()
        /** Purchases this stand-in holds; none unless a test's own call adds one. */
        @JvmField val purchases: MutableList<Purchase> = mutableListOf()
        @JvmStatic fun newBuilder(context: Context) = Builder()

        /**
         * Products of the setting "billing.products" (JSON list): {"id","price","currency"} is a one-time
         * product; {"id","currency","offers":[{"token","phases":[[price,"P1Y"],...]}]} a subscription.
         */
        private fun settingProducts(): List<ProductDetails> {
            val list = org.json.JSONArray(System.getProperty("billing.products") ?: return emptyList())
            fun micros(price: Double) = Math.round(price * 1_000_000)
            return (0 until list.length()).map { i ->
                val p = list.getJSONObject(i); val currency = p.optString("currency", "USD")
                val offers = p.optJSONArray("offers")
                    ?: return@map ProductDetails(p.getString("id"), ProductType.INAPP, ProductDetails.OneTimePurchaseOfferDetails(micros(p.getDouble("price")), currency))
                ProductDetails(p.getString("id"), ProductType.SUBS, subscriptionOfferDetails = (0 until offers.length()).map { j ->
                    val phases = offers.getJSONObject(j).getJSONArray("phases")
                    ProductDetails.SubscriptionOfferDetails(offers.getJSONObject(j).getString("token"), ProductDetails.PricingPhases((0 until phases.length()).map { k ->
                        ProductDetails.PricingPhase(micros(phases.getJSONArray(k).getDouble(0)), currency, phases.getJSONArray(k).getString(1))
                    }))
                })
            }
        }
    }
}

fun interface BillingClientStateListener {
    fun onBillingSetupFinished(result: BillingResult)
    fun onBillingServiceDisconnected() {}
}

fun interface PurchasesUpdatedListener { fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) }
fun interface ProductDetailsResponseListener { fun onProductDetailsResponse(result: BillingResult, list: List<ProductDetails>) }
fun interface PurchasesResponseListener { fun onQueryPurchasesResponse(result: BillingResult, list: List<Purchase>) }
fun interface AcknowledgePurchaseResponseListener { fun onAcknowledgePurchaseResponse(result: BillingResult) }
