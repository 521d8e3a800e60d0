// Stand-in for Play Billing's request parameter classes and their builders.
package com.android.billingclient.api

class PendingPurchasesParams private constructor() {
    class Builder { fun enableOneTimeProducts() = this; fun build() = PendingPurchasesParams() }
    companion object { @JvmStatic fun newBuilder() = Builder() }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    /**
     * A token never set builds as an empty string, where Play Billing's builder throws.
     */
    class Builder { private var token = ""; fun setPurchaseToken(t: String) = apply { token = t }; fun build() = AcknowledgePurchaseParams(token) }
    companion object { @JvmStatic fun newBuilder() = Builder() }
}

class QueryPurchasesParams private constructor(val productType: String) {
    /**
     * Likewise, an unset product type builds as empty instead of throwing.
     */
    class Builder { private var type = ""; fun setProductType(t: String) = apply { type = t }; fun build() = QueryPurchasesParams(type) }
    companion object { @JvmStatic fun newBuilder() = Builder() }
}

class QueryProductDetailsParams private constructor(val products: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder {
            /**
             * An unset id or type builds as an empty string instead of throwing.
             */
            private var id = ""; private var type = ""
            fun setProductId(v: String) = apply { id = v }
            fun setProductType(v: String) = apply { type = v }
            fun build() = Product(id, type)
        }
        companion object { @JvmStatic fun newBuilder() = Builder() }
    }
    class Builder { private var list = emptyList<Product>(); fun setProductList(v: List<Product>) = apply { list = v }; fun build() = QueryProductDetailsParams(list) }
    companion object { @JvmStatic fun newBuilder() = Builder() }
}

class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails?, val offerToken: String?) {
        class Builder {
            private var details: ProductDetails? = null; private var token: String? = null
            fun setProductDetails(v: ProductDetails) = apply { details = v }
            fun setOfferToken(v: String) = apply { token = v }
            fun build() = ProductDetailsParams(details, token)
        }
        companion object { @JvmStatic fun newBuilder() = Builder() }
    }
    class Builder { private var list = emptyList<ProductDetailsParams>(); fun setProductDetailsParamsList(v: List<ProductDetailsParams>) = apply { list = v }; fun build() = BillingFlowParams(list) }
    companion object { @JvmStatic fun newBuilder() = Builder() }
}
