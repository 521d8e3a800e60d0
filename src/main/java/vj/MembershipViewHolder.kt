/*
 * Binds the membership upgrade layout by looking up every view at construction. The views are
 * grouped into header, product, feature and bottom holders, and all of them search the same root.
 * Construction goes only through inflate, which inflates the layout and passes its root to the
 * private constructor. Each lookup uses requireViewById, so a layout missing any of these ids
 * fails at construction rather than leaving a null field.
 */
package vj

import androidx.core.view.ViewCompat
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
    /**
     * Each holder takes the root view itself, not a sub-view, so its ids are searched across the
     * whole inflated layout.
     */
    class Top(v: View) {
        val reviewsRecyclerView: RecyclerView = ViewCompat.requireViewById(v, R.id.reviews_recycler_view)
        val productsHeader: View = ViewCompat.requireViewById(v, R.id.products_header)
    }

    class Products(v: View) {
        /**
         * The product cards are typed as RoundedConstraintLayout, so a view of another type under
         * the same id throws a ClassCastException here.
         */
        val lifetimeProduct: RoundedConstraintLayout = ViewCompat.requireViewById(v, R.id.lifetime_product)
        val monthlySubscriptionProduct: RoundedConstraintLayout = ViewCompat.requireViewById(v, R.id.monthly_subscription_product)
        val yearlySubscriptionProduct: RoundedConstraintLayout = ViewCompat.requireViewById(v, R.id.yearly_subscription_product)
        val lifetimeGroup: View = ViewCompat.requireViewById(v, R.id.lifetime_group)
        val lifetimeRadioTitle: TextView = ViewCompat.requireViewById(v, R.id.lifetime_radio_title)
        val lifetimeDiscountBadge: TextView = ViewCompat.requireViewById(v, R.id.lifetime_discount_badge)
        val lifetimePrice: TextView = ViewCompat.requireViewById(v, R.id.lifetime_price)
        val lifetimeOriginalPrice: TextView = ViewCompat.requireViewById(v, R.id.lifetime_original_price)
        val monthlyRadioTitle: TextView = ViewCompat.requireViewById(v, R.id.monthly_radio_title)
        val monthlyPrice: TextView = ViewCompat.requireViewById(v, R.id.monthly_price)
        val yearlyRadioTitle: TextView = ViewCompat.requireViewById(v, R.id.yearly_radio_title)
        val yearlyPrice: TextView = ViewCompat.requireViewById(v, R.id.yearly_price)
    }

    class Features(v: View) {
        val adFreeGroup: View = ViewCompat.requireViewById(v, R.id.ad_free_group)
        val variousMissionTitle: TextView = ViewCompat.requireViewById(v, R.id.various_mission_title)
    }

    class Bottom(v: View) {
        val bottomNotice1: TextView = ViewCompat.requireViewById(v, R.id.bottom_notice_1)
        val bottomNotice2: TextView = ViewCompat.requireViewById(v, R.id.bottom_notice_2)
        val bottomNotice3: TextView = ViewCompat.requireViewById(v, R.id.bottom_notice_3)
        val bottomNotice4: TextView = ViewCompat.requireViewById(v, R.id.bottom_notice_4)
        val bottomNotice5: TextView = ViewCompat.requireViewById(v, R.id.bottom_notice_5)
        val privacyPolicy: TextView = ViewCompat.requireViewById(v, R.id.privacy_policy)
        val termsOfService: TextView = ViewCompat.requireViewById(v, R.id.terms_of_service)
    }

    /**
     * The holders are built in declaration order during construction, and each holds views from
     * the one root passed in.
     */
    val top = Top(rootView)
    val products = Products(rootView)
    val features = Features(rootView)
    val bottom = Bottom(rootView)
    /**
     * These views belong to no holder and are read straight from the root.
     */
    val purchase: Button = ViewCompat.requireViewById(rootView, R.id.purchase)
    val selectedProductDetails: TextView = ViewCompat.requireViewById(rootView, R.id.selected_product_details)
    val contentGroup: View = ViewCompat.requireViewById(rootView, R.id.content_group)
    val purchaseGroup: View = ViewCompat.requireViewById(rootView, R.id.purchase_group)
    val updateRequired: View = ViewCompat.requireViewById(rootView, R.id.update_required)
    val error: View = ViewCompat.requireViewById(rootView, R.id.error)
    val layoutCountdown: View = ViewCompat.requireViewById(rootView, R.id.layout_countdown)
    /**
     * The hours, minutes and seconds of the countdown are three separate text views.
     */
    val countdownHour: TextView = ViewCompat.requireViewById(rootView, R.id.countdown_hour)
    val countdownMinute: TextView = ViewCompat.requireViewById(rootView, R.id.countdown_minute)
    val countdownSecond: TextView = ViewCompat.requireViewById(rootView, R.id.countdown_second)

    /**
     * The root is what LayoutInflater.inflate returned, which is the parent itself when
     * attachToParent is true.
     */
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The only way to create the binding. The parent supplies layout params, and with
         * attachToParent false the view is inflated but not added.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            MembershipViewHolder(inflater.inflate(R.layout.fragment_pr_membership_upgrade, parent, attachToParent))
    }
}
