package vj

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import io.pelsalor.lib.common.widget.RoundedConstraintLayout
import io.pelsalor.superalarm.R

/**
 * View binding of fragment_pr_membership_upgrade: the header with reviews, the product cards,
 * the feature list and the notices below the purchase button.
 */
class MembershipViewHolder private constructor(private val rootView: View) : ViewBinding {
    class Top(v: View) {
        val reviewsRecyclerView: RecyclerView = v.findViewById(R.id.reviews_recycler_view)
        val productsHeader: View = v.findViewById(R.id.products_header)
    }

    class Products(v: View) {
        val lifetimeProduct: RoundedConstraintLayout = v.findViewById(R.id.lifetime_product)
        val monthlySubscriptionProduct: RoundedConstraintLayout = v.findViewById(R.id.monthly_subscription_product)
        val yearlySubscriptionProduct: RoundedConstraintLayout = v.findViewById(R.id.yearly_subscription_product)
        val lifetimeGroup: View = v.findViewById(R.id.lifetime_group)
        val lifetimeRadioTitle: TextView = v.findViewById(R.id.lifetime_radio_title)
        val lifetimeDiscountBadge: TextView = v.findViewById(R.id.lifetime_discount_badge)
        val lifetimePrice: TextView = v.findViewById(R.id.lifetime_price)
        val lifetimeOriginalPrice: TextView = v.findViewById(R.id.lifetime_original_price)
        val monthlyRadioTitle: TextView = v.findViewById(R.id.monthly_radio_title)
        val monthlyPrice: TextView = v.findViewById(R.id.monthly_price)
        val yearlyRadioTitle: TextView = v.findViewById(R.id.yearly_radio_title)
        val yearlyPrice: TextView = v.findViewById(R.id.yearly_price)
    }

    class Features(v: View) {
        val adFreeGroup: View = v.findViewById(R.id.ad_free_group)
        val variousMissionTitle: TextView = v.findViewById(R.id.various_mission_title)
    }

    class Bottom(v: View) {
        val bottomNotice1: TextView = v.findViewById(R.id.bottom_notice_1)
        val bottomNotice2: TextView = v.findViewById(R.id.bottom_notice_2)
        val bottomNotice3: TextView = v.findViewById(R.id.bottom_notice_3)
        val bottomNotice4: TextView = v.findViewById(R.id.bottom_notice_4)
        val bottomNotice5: TextView = v.findViewById(R.id.bottom_notice_5)
        val privacyPolicy: TextView = v.findViewById(R.id.privacy_policy)
        val termsOfService: TextView = v.findViewById(R.id.terms_of_service)
    }

    val root: View get() = rootView
    val top = Top(rootView)
    val products = Products(rootView)
    val features = Features(rootView)
    val bottom = Bottom(rootView)
    val purchase: Button = rootView.findViewById(R.id.purchase)
    val selectedProductDetails: TextView = rootView.findViewById(R.id.selected_product_details)
    val contentGroup: View = rootView.findViewById(R.id.content_group)
    val purchaseGroup: View = rootView.findViewById(R.id.purchase_group)
    val updateRequired: View = rootView.findViewById(R.id.update_required)
    val error: View = rootView.findViewById(R.id.error)
    val layoutCountdown: View = rootView.findViewById(R.id.layout_countdown)
    val countdownHour: TextView = rootView.findViewById(R.id.countdown_hour)
    val countdownMinute: TextView = rootView.findViewById(R.id.countdown_minute)
    val countdownSecond: TextView = rootView.findViewById(R.id.countdown_second)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            MembershipViewHolder(inflater.inflate(R.layout.fragment_pr_membership_upgrade, parent, attachToParent))
    }
}
