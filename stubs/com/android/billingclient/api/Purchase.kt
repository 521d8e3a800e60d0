// Stand-in for Play Billing's Purchase: built from the purchase JSON (productId(s), purchaseTime, orderId, purchaseToken, purchaseState).
package com.android.billingclient.api

import org.json.JSONObject

class Purchase(val originalJson: String, val signature: String = "", val productType: String = BillingClient.ProductType.INAPP) {
    object PurchaseState { const val UNSPECIFIED_STATE = 0; const val PURCHASED = 1; const val PENDING = 2 }

    /** The parsed purchase JSON (the obfuscated name the code reads). */
    @JvmField val c: JSONObject = JSONObject(originalJson)

    var isAcknowledged: Boolean = c.optBoolean("acknowledged")
        internal set

    val products: List<String>
        get() = c.optJSONArray("productIds")?.let { a -> List(a.length()) { a.getString(it) } }
            ?: listOfNotNull(c.optString("productId").ifEmpty { null })

    /** The product ids (the obfuscated name the code calls). */
    fun a(): List<String> = products

    val purchaseToken: String get() = c.optString("token", c.optString("purchaseToken"))
    val orderId: String? get() = c.optString("orderId").ifEmpty { null }
    val purchaseTime: Long get() = c.optLong("purchaseTime")
    val purchaseState: Int get() = when (c.optInt("purchaseState", 0)) { 0 -> PurchaseState.PURCHASED; 4 -> PurchaseState.PENDING; else -> PurchaseState.UNSPECIFIED_STATE }
}
