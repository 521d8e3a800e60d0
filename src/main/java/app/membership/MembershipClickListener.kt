/*
 * Handles clicks on the upgrade screen, with the action code choosing the behaviour. Code 0 starts
 * a purchase of the selected product through the view model's billing client, codes 1 and 2 open
 * the terms and privacy pages with a view intent, and any other code counts taps. The purchase
 * path reads products from the view model's current status and uses the selected product id kept
 * on the fragment.
 */
package app.membership

import android.content.Intent
import android.net.Uri
import android.view.View
import com.android.billingclient.api.BillingFlowParams
import io.pelsalor.lib.premium.data.MembershipUpgradeData
import io.pelsalor.lib.premium.fragment.MembershipUpgradeFragment
import io.pelsalor.superalarm.R
import java.lang.ref.WeakReference

internal class MembershipClickListener(
    private val fragment: MembershipUpgradeFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Without loaded product data, the click does nothing.
                val productData = fragment.viewModel.value.status.value as MembershipUpgradeData? ?: return
                // Lifetime pairs with no offer token, so setOfferToken is skipped below; an
                // unrecognised selection throws IllegalStateException.
                val (product, offerToken) = when (fragment.selectedProductId) {
                    R.id.lifetime_product -> productData.lifetimeProduct to null
                    R.id.monthly_subscription_product -> productData.monthlyProduct to productData.monthlyOfferToken
                    R.id.yearly_subscription_product -> productData.yearlyProduct to productData.yearlyOfferToken
                    else -> error("Unknown product")
                }
                if (product != null) {
                    // Before the flow launches, the cards are dimmed, the button is disabled and a
                    // spinner is shown, so the screen shows that the purchase is in progress.
                    val binding = fragment.binding!!
                    binding.monthlyCard.alpha = 0.5f
                    binding.yearlyCard.alpha = 0.5f
                    binding.purchaseButton.isEnabled = false
                    binding.progressBar.visibility = View.VISIBLE
                    val viewModel = fragment.viewModel.value
                    val activity = fragment.requireActivity()
                    // The view model keeps the activity only weakly, so that reference does not
                    // keep the activity alive after it is destroyed.
                    viewModel.activityRef = WeakReference(activity)
                    val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(product)
                    if (offerToken != null) {
                        productDetailsParams.setOfferToken(offerToken)
                    }
                    val flowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(listOf(productDetailsParams.build()))
                        .build()
                    viewModel.billingClient.launchBillingFlow(activity, flowParams)
                }
            }
            1 -> {
                val context = fragment.requireContext()
                val url = context.getString(R.string.sa_terms_of_service_url)
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            2 -> {
                val context = fragment.requireContext()
                val url = context.getString(R.string.sa_privacy_policy_url)
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            else -> {
                // After ten taps the products are bound once more
                fragment.retryCount++
                if (fragment.retryCount >= 10 && !fragment.lifetimeOwned) {
                    // The flag is set first, so this branch runs at most once even as later taps
                    // keep adding to retryCount.
                    fragment.lifetimeOwned = true
                    val productData = fragment.viewModel.value.status.value as MembershipUpgradeData? ?: return
                    fragment.bindProducts(productData)
                }
            }
        }
    }
}
