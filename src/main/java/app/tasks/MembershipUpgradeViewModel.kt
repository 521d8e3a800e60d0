/*
 * Loads the membership products named by the remote config's preferred product set from Google
 * Play Billing and turns them into display data for the upgrade screen. It also starts purchase
 * flows and acknowledges the purchases that come back. A refresh runs on a background dispatcher
 * and queries one-time and subscription products in parallel. The resulting prices, trial periods,
 * tiers and lifetime discount are posted as a MembershipUpgradeData through status, and failures
 * are posted through error. Each purchase that is not pending is acknowledged if needed, mapped to
 * a MembershipStatus and passed to the listener on the main thread.
 */
package app.tasks

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.billing.BillingException
import billing.PurchaseMapper
import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import config.getPreferredProductSet
import config.getRemoteConfig
import io.pelsalor.lib.premium.data.MembershipStatus
import io.pelsalor.lib.premium.data.MembershipUpgradeData
import io.pelsalor.superalarm.R
import java.lang.ref.WeakReference
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.retry

class MembershipUpgradeViewModel(
    application: Application
) : AndroidViewModel(application) {
    companion object {
        /**
         * Captures optional year, month, week and day counts in groups 1 to 4; "P1M" matches with
         * only group 2 set to "1", while a string with a time part such as "PT1H" does not match.
         */
        private val ISO8601_PERIOD_PATTERN = Pattern.compile("^P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?$")
    }

    /**
     * Held weakly so this ViewModel does not keep the listener alive; if it has been collected,
     * purchase results are dropped without notice.
     */
    var listenerRef: WeakReference<(MembershipStatus) -> Unit>? = null

    /** The activity that started the billing flow; the in-app review runs on it after a purchase. */
    var activityRef: WeakReference<Activity>? = null

    /**
     * Assigned in init before anything else runs, so every method can use it; onCleared ends its
     * connection.
     */
    lateinit var billingClient: BillingClient

    private val _status = MutableLiveData<MembershipUpgradeData>()
    val status: LiveData<MembershipUpgradeData> = _status

    val _error = MutableLiveData<BillingException>()
    val error: LiveData<BillingException> = _error

    private val _isUpdating = MutableLiveData(false)
    val isUpdating: LiveData<Boolean> = _isUpdating

    private val formatter: NumberFormat = NumberFormat.getInstance()

    /**
     * The purchases listener is attached at build time, so purchases from any flow started by
     * purchase() arrive here.
     */
    init {
        billingClient = BillingClient.newBuilder(getApplication<Application>())
            .setListener { _, purchases ->
                if (purchases != null) {
                    // A null list, as on a cancelled or failed flow, is ignored; only a non-null
                    // list is handed to acknowledgePurchases.
                    viewModelScope.launch { acknowledgePurchases(purchases) }
                }
            }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()

        // The first load fetches products only; purchases are looked up again only on later manual
        // refreshes, which use the default of true.
        updateBillingAsync(purchases = false)
    }

    /** Reloads the products, and on a manual refresh ([purchases]) finds the purchases again; [isUpdating] is true meanwhile. */
    fun updateBillingAsync(purchases: Boolean = true) {
        // Set synchronously, so callers must be on the main thread; the finally block posts false
        // when the work ends, whether it succeeded or failed.
        _isUpdating.value = true
        viewModelScope.launch(Dispatchers.Default) {
            try {
                // Only a BillingException thrown here is posted to error; refreshMembership turns
                // its own build failures into BillingException itself.
                b0.withBillingClient(n7.a_2(billingClient)) {
                    refreshMembership()
                    // The PurchaseLoadTask instance is cast to a suspending lambda and invoked
                    // with this block's coroutine scope as its receiver.
                    if (purchases) (PurchaseLoadTask(this@MembershipUpgradeViewModel, null, 1) as suspend CoroutineScope.() -> Any?).invoke(this)
                }
            }
            catch (e: BillingException) { _error.postValue(e) }
            finally { _isUpdating.postValue(false) }
        }
    }

    /** Starts the billing flow for the card [productId] (a card view id); subscriptions carry their offer token. */
    fun purchase(activity: Activity, productId: Int) {
        // Does nothing until a refresh has posted some product data.
        val data = status.value ?: return
        // The card view id selects the product; the lifetime product is a one-time purchase, so it
        // has no offer token.
        val (product, offerToken) = when (productId) {
            R.id.lifetime_product -> data.lifetimeProduct to null
            R.id.monthly_subscription_product -> data.monthlyProduct to data.monthlyOfferToken
            R.id.yearly_subscription_product -> data.yearlyProduct to data.yearlyOfferToken
            else -> null to null
        }
        // An unknown id or a product missing from the current data starts no flow.
        product ?: return
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product)
        if (offerToken != null) params.setOfferToken(offerToken)
        // Stored before the flow is launched, so it is already set when the purchases listener
        // fires.
        activityRef = WeakReference(activity)
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build())
    }

    override fun onCleared() {
        billingClient.endConnection()
    }

    /**
     * Returns a localized plural for the largest unit with a non-zero count only: "P1Y2M" gives
     * the one-year string, and "P0D" or a non-matching string gives null.
     */
    private fun formatISO8601Period(period: String): String? {
        val matcher = ISO8601_PERIOD_PATTERN.matcher(period)

        if (!matcher.matches()) return null

        val years = matcher.group(1)?.toIntOrNull() ?: 0
        val months = matcher.group(2)?.toIntOrNull() ?: 0
        val weeks = matcher.group(3)?.toIntOrNull() ?: 0
        val days = matcher.group(4)?.toIntOrNull() ?: 0

        val resources = getApplication<Application>().resources

        return when {
            years > 0 -> resources.getQuantityString(R.plurals.pr_membership_upgrade_period_year, years, years)
            months > 0 -> resources.getQuantityString(R.plurals.pr_membership_upgrade_period_month, months, months)
            weeks > 0 -> resources.getQuantityString(R.plurals.pr_membership_upgrade_period_week, weeks, weeks)
            days > 0 -> resources.getQuantityString(R.plurals.pr_membership_upgrade_period_day, days, days)
            else -> null
        }
    }

    /**
     * USD always shows a plain "$"; other currency codes use their symbol for the default locale.
     * An unknown code makes Currency.getInstance throw, which refreshMembership reports as error
     * code 100.
     */
    private fun getCurrencySymbol(productDetail: ProductDetails.OneTimePurchaseOfferDetails): String = if (productDetail.priceCurrencyCode == "USD") "$" else Currency.getInstance(productDetail.priceCurrencyCode).getSymbol(Locale.getDefault())

    private fun getCurrencySymbol(pricingPhase: ProductDetails.PricingPhase): String = if (pricingPhase.priceCurrencyCode == "USD") "$" else Currency.getInstance(pricingPhase.priceCurrencyCode).getSymbol(Locale.getDefault())

    /**
     * Parses membership tier from the prefix of a product ID.
     */
    private fun parseTierFromBasePlanId(basePlanId: String): MembershipStatus.MembershipTier? {
        // Only the text before the first underscore counts: "pro_yearly" gives PRO, and an id
        // without an underscore is compared whole.
        return when (basePlanId.split("_").first()) {
            "pro" -> MembershipStatus.MembershipTier.PRO
            "plus" -> MembershipStatus.MembershipTier.PLUS
            else -> null
        }
    }

    /**
     * The symbol is always put in front of the number, which the shared formatter renders in the
     * default locale.
     */
    private fun formatPrice(currencySymbol: String, price: Double): String =
        currencySymbol + formatter.format(price)

    /**
     * Each purchase that is not pending is acknowledged first, if needed, and only then reported
     * to the listener; purchases that were already acknowledged are still reported.
     */
    suspend fun acknowledgePurchases(purchases: List<Purchase>) {
        // Skip pending purchases.
        purchases.filter { it.purchaseState != Purchase.PurchaseState.PENDING }
            .forEach { purchase ->
                if (!purchase.isAcknowledged) {
                    val client = billingClient
                    val params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    // The acknowledge call runs through retry with a count of 5 and a predicate
                    // that is true for any response code other than OK.
                    retry(5, { result: BillingResult -> result.responseCode != BillingClient.BillingResponseCode.OK }) {
                        client.acknowledgePurchase(params)
                    }
                }

                val membershipStatus = PurchaseMapper.toMembershipStatus(purchase)
                // Listeners are always invoked on the main thread, even though acknowledgement
                // runs on the caller's dispatcher.
                withContext(Dispatchers.Main) {
                    listenerRef?.get()?.invoke(membershipStatus)
                }
            }
    }

    /**
     * Queries the configured products and posts either new status data or an error; it must run
     * while the billing client is connected, as it is inside updateBillingAsync.
     */
    suspend fun refreshMembership() {
        val productDetails =
            coroutineScope {
                // With no product set, both id lists are empty, no query is made, and the
                // resulting empty list fails the check in buildMembershipUpgradeData.
                val productSet = getPreferredProductSet(getRemoteConfig())
                listOf(
                    BillingClient.ProductType.INAPP to listOfNotNull(productSet?.lifetime),
                    BillingClient.ProductType.SUBS to listOfNotNull(productSet?.monthly, productSet?.yearly)
                ).map { (productType, productIds) ->
                    async {
                        // A product type with no configured ids is skipped instead of being sent
                        // as an empty query.
                        if (productIds.isEmpty()) {
                            emptyList()
                        } else {
                            val params = QueryProductDetailsParams.newBuilder()
                                .setProductList(
                                    productIds.map { productId ->
                                        QueryProductDetailsParams.Product.newBuilder()
                                            .setProductId(productId)
                                            .setProductType(productType)
                                            .build()
                                    }
                                )
                                .build()
                            // A null product list from the query is treated as empty, so a failed
                            // query does not throw here.
                            billingClient.queryProductDetails(params).productDetailsList.orEmpty()
                        }
                    }
                }.awaitAll()
            }
                .flatten()

        // Any failure in building, such as the availability check or an unknown currency code, is
        // posted as a BillingException with code 100 and leaves the previous status in place.
        runCatching {
            _status.postValue(buildMembershipUpgradeData(productDetails))
        }.onFailure { error ->
            _error.postValue(when (error) {
                is BillingException -> error
                else -> BillingException(100, error.message ?: "")
            })
        }
    }

    /**
     * Matches each configured id to its queried details and formats the texts shown on the cards;
     * a product id that is missing from the config or from the query yields nulls for that card.
     */
    fun buildMembershipUpgradeData(productDetails: List<ProductDetails>): MembershipUpgradeData {
        // Get lifetime product
        val lifetimeProductId = getPreferredProductSet(getRemoteConfig())?.lifetime
        val lifetime = lifetimeProductId?.let { lifetimePlanId ->
            productDetails
                .find {
                    it.productId == lifetimePlanId
                }
        }
        val lifetimePrice = lifetime?.oneTimePurchaseOfferDetails
        val lifetimeTier = lifetimeProductId?.let(::parseTierFromBasePlanId)

        // Get monthly pricing
        val monthlyProductId = getPreferredProductSet(getRemoteConfig())?.monthly
        val monthly = monthlyProductId?.let { monthlyPlanId ->
            productDetails
                .find {
                    it.productId == monthlyPlanId
                }
        }
        // Picks the offer with the most pricing phases, so an offer with a free trial followed by
        // a paid phase (two phases) wins over a plain base plan (one phase).
        val monthlyPricingInfo = monthly?.subscriptionOfferDetails
            ?.sortedWith(compareByDescending<ProductDetails.SubscriptionOfferDetails> { it.pricingPhases.pricingPhaseList.size })
            ?.firstOrNull()
        // First paid phase, otherwise the first phase
        val monthlyPricingPhase = monthlyPricingInfo?.pricingPhases?.pricingPhaseList?.let { phases ->
            phases.find { it.priceAmountMicros > 0 } ?: phases.getOrNull(0)
        }
        // Period of the free phase
        val monthlyPeriod = monthlyPricingInfo?.pricingPhases?.pricingPhaseList?.find { it.priceAmountMicros == 0L }?.billingPeriod?.let { formatISO8601Period(it) }
        val monthlyTier = monthlyProductId?.let(::parseTierFromBasePlanId)

        // Get yearly pricing
        val yearlyProductId = getPreferredProductSet(getRemoteConfig())?.yearly
        val yearly = yearlyProductId?.let { yearlyPlanId ->
            productDetails
                .find {
                    it.productId == yearlyPlanId
                }
        }
        val yearlyPricingInfo = yearly?.subscriptionOfferDetails
            ?.sortedWith(compareByDescending<ProductDetails.SubscriptionOfferDetails> { it.pricingPhases.pricingPhaseList.size })
            ?.firstOrNull()
        // First paid phase, otherwise the first phase
        val yearlyPricingPhase = yearlyPricingInfo?.pricingPhases?.pricingPhaseList?.let { phases ->
            phases.find { it.priceAmountMicros > 0 } ?: phases.getOrNull(0)
        }
        // Period of the free phase
        val yearlyPeriod = yearlyPricingInfo?.pricingPhases?.pricingPhaseList?.find { it.priceAmountMicros == 0L }?.billingPeriod?.let { formatISO8601Period(it) }
        val yearlyTier = yearlyProductId?.let(::parseTierFromBasePlanId)

        // Get lifetime discount from remote config
        val discountRatio = getRemoteConfig().getDouble("arc_lifetime_discount_rate")

        // Micros are divided by one million: 4,990,000 micros in USD gives "$4.99" in an English
        // locale.
        val lifetimePriceText = lifetimePrice?.let {
            formatPrice(
                currencySymbol = getCurrencySymbol(it),
                price = it.priceAmountMicros / 1_000_000.toDouble()
            )
        }
        // Shows the price before the discount: 4.99 with a rate of 0.5 gives 4.99 / 0.5 = 9.98.
        val lifetimeOriginalPriceText = lifetimePrice?.let {
            formatPrice(
                currencySymbol = getCurrencySymbol(it),
                price = it.priceAmountMicros / 1_000_000.toDouble() / (1.0 - discountRatio)
            )
        }

        // The percentage is truncated to a whole number: a rate of 0.255 gives 25.5, which becomes
        // "25%".
        val lifetimeDiscountText = formatter.format((discountRatio * 100).toInt().toDouble())
            .plus("%")

        val monthlyPriceText = monthlyPricingPhase?.let {
            formatPrice(
                currencySymbol = getCurrencySymbol(it),
                price = it.priceAmountMicros / 1_000_000.toDouble()
            )
        }

        val yearlyPriceText = yearlyPricingPhase?.let {
            formatPrice(
                currencySymbol = getCurrencySymbol(it),
                price = it.priceAmountMicros / 1_000_000.toDouble()
            )
        }

        // Runs after all the texts are built; if every product is missing, it throws
        // IllegalStateException, which refreshMembership reports as error code 100.
        check(lifetime != null || monthly != null || yearly != null) {
            "No products available. At least one product must be available."
        }

        // The argument order must match the MembershipUpgradeData constructor, which takes
        // lifetime, monthly and yearly fields in sequence.
        return MembershipUpgradeData(
            lifetime,
            lifetimePriceText,
            lifetimeOriginalPriceText,
            lifetimeDiscountText,
            lifetimeTier,
            monthly,
            monthlyPricingInfo?.offerToken,
            monthlyPriceText,
            monthlyPeriod,
            monthlyTier,
            yearly,
            yearlyPricingInfo?.offerToken,
            yearlyPriceText,
            yearlyPeriod,
            yearlyTier
        )
    }

}
