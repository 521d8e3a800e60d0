/*
 * Binds fragment_pr_membership_status by resolving each view from the inflated root while the
 * object is built. The constructor is private, so bindings come only from the companion's inflate.
 * The card stays internal, with membershipCard as a second name for it; the icons, groups, texts
 * and ads switch are public.
 */
package databinding

import androidx.core.view.ViewCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.materialswitch.MaterialSwitch
import io.pelsalor.lib.premium.widget.MembershipCardLayout
import io.pelsalor.superalarm.R

/** View binding of fragment_pr_membership_status: the membership card and the ads switch for PLUS. */
class FragmentPrMembershipStatusBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * requireViewById throws when an id is absent, so every view listed here must exist in the
     * layout or construction fails.
     */
    internal val card: MembershipCardLayout = ViewCompat.requireViewById(rootView, R.id.card)
    /**
     * A getter rather than a second field, so it returns the very object held in card.
     */
    internal val membershipCard: MembershipCardLayout get() = card
    val proIcon: View = ViewCompat.requireViewById(rootView, R.id.pro_icon)
    val plusIcon: View = ViewCompat.requireViewById(rootView, R.id.plus_icon)
    val plusGroup: View = ViewCompat.requireViewById(rootView, R.id.plus_group)
    val membershipName: TextView = ViewCompat.requireViewById(rootView, R.id.membership_name)
    val membershipType: TextView = ViewCompat.requireViewById(rootView, R.id.membership_type)
    val membershipExpiry: TextView = ViewCompat.requireViewById(rootView, R.id.membership_expiry)
    val orderGroup: View = ViewCompat.requireViewById(rootView, R.id.order_group)
    val orderIdText: TextView = ViewCompat.requireViewById(rootView, R.id.order_id_text)
    /**
     * Resolved like the rest; this class only looks the switch up and attaches no listener to it.
     */
    val showAdsForPlusUsersSwitch: MaterialSwitch = ViewCompat.requireViewById(rootView, R.id.show_ads_for_plus_users_switch)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentPrMembershipStatusBinding(inflater.inflate(R.layout.fragment_pr_membership_status, parent, attachToParent))
    }
}
