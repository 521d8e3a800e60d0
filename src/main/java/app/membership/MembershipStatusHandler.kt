/*
 * Reacts to values passed to the upgrade fragment, with the action code choosing the branch. Code
 * 0 starts observing the view model's status, and any other code handles a finished purchase. For
 * a purchase, the handler records an analytics event, sets the shared cache flag and leaves the
 * upgrade screen.
 */
package app.membership

import android.net.Uri
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.analytics.AnalyticsProvider
import app.alarm.ui.FunctionObserver
import yj.MembershipCache
import io.pelsalor.lib.premium.data.MembershipStatus
import io.pelsalor.lib.premium.fragment.MembershipUpgradeFragment
import io.pelsalor.superalarm.R
import org.json.JSONObject

internal class MembershipStatusHandler(
    private val fragment: MembershipUpgradeFragment,
    private val action: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (action) {
            0 -> {
                // The value must be a Boolean or the cast throws; its content is not used.
                value as Boolean
                // Tying the observer to the view lifecycle owner stops delivery once the
                // fragment's view is destroyed.
                fragment.viewModel.value.status.observe(
                    fragment.viewLifecycleOwner,
                    FunctionObserver(fragment::onMembershipUpgradeData, 19)
                )
            }
            else -> {
                val status = value as MembershipStatus?
                if (status != null) {
                    val context = AnalyticsProvider.applicationContext
                    val tracker = AnalyticsProvider.getTracker(context)
                    val properties = JSONObject()
                    properties.put("membership_name", status.membershipName)
                    properties.put("membership_type", status.membershipType)
                    // The event is sent only when the user has not opted out, but the cache flag
                    // below is set either way.
                    if (!tracker.hasOptedOutTracking()) {
                        tracker.track("purchase_completed", properties, false)
                    }
                    MembershipCache.purchaseCompleted.value = true
                    // A missing argument or bundle counts as false, which pops back.
                    val backToAlarms = fragment.arguments?.getBoolean("KEY_BACK_TO_ALARMS") ?: false
                    if (backToAlarms) {
                        val navController = fragment.findNavController()
                        val navOptions = NavOptions.Builder()
                            .setPopUpTo(R.id.pr_navigation_membership_upgrade, true)
                            .build()
                        // Popping up to the upgrade destination inclusively removes it from the
                        // back stack when the alarms link opens.
                        navController.navigate(Uri.parse("superalarm://alarms"), navOptions)
                    } else {
                        fragment.findNavController().popBackStack()
                    }
                }
            }
        }
        return Unit
    }
}
