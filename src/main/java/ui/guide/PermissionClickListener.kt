package ui.guide

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import io.pelsalor.lib.pm.fragment.PermissionSettingsFragment
import io.pelsalor.superalarm.R

/** Rows of the permissions hub: 0-1 notifications, 2-3 overlay, 4-5 battery, 6-7 vendor, 8 close. */
class PermissionClickListener(
    private val fragment: PermissionSettingsFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0, 1 -> fragment.requestNotificationAccess()
            2, 3 -> fragment.requestOverlayPermission()
            4, 5 -> fragment.requestBatteryOptimizationExemption()
            6, 7 -> NavHostFragment.findNavController(fragment)
                .navigate(R.id.pm_navigation_non_standard_permission)
            else -> NavHostFragment.findNavController(fragment).popBackStack()
        }
    }
}
