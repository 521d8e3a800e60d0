/*
 * Click handler for a permission screen where kind picks the action: 0, 2, 4 and 6 navigate to a
 * permission page, 1, 3 and 5 call the fragment's request methods, and 7 passes the context and
 * two callbacks to c_2.x, the first forwarding to UiActionHandler kind 19. Any other kind pops the
 * back stack.
 */
package ui.guide

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.alarm.ui.UiActionHandler
import com.bumptech.glide.c_2
import io.pelsalor.lib.pm.fragment.PermissionSettingsFragment
import io.pelsalor.superalarm.R

/**
 * Rows of the permissions hub: a row opens its own permission screen, its allow button asks at
 * once (0-1 notifications, 2-3 overlay, 4-5 battery, 6-7 vendor); 8 close.
 */
class PermissionClickListener(
    private val fragment: PermissionSettingsFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The nav controller is looked up on every click, even for kinds that do not use it.
        val nav = NavHostFragment.findNavController(fragment)
        when (kind) {
            0 -> nav.navigate(R.id.pm_navigation_notification_permission)
            1 -> fragment.requestNotificationAccess()
            2 -> nav.navigate(R.id.pm_navigation_overlay_permission)
            3 -> fragment.requestOverlayPermission()
            4 -> nav.navigate(R.id.pm_navigation_background_battery_permission)
            5 -> fragment.requestBatteryOptimizationExemption()
            6 -> nav.navigate(R.id.pm_navigation_non_standard_permission)
            7 -> c_2.x(fragment.requireContext(), { UiActionHandler(fragment, 19)(it) }, {})
            else -> nav.popBackStack()
        }
    }
}
