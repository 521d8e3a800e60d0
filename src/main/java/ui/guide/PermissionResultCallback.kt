/*
 * Handles the return from a permission page by reading the current state and passing it to the
 * fragment's matching update method; kind picks which state.
 */
package ui.guide

import android.content.Context
import android.os.PowerManager
import android.provider.Settings
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.NotificationManagerCompat
import io.pelsalor.lib.pm.fragment.PermissionSettingsFragment

/** Returns from the permission pages: 0 notification settings, 1 overlay, 2 battery, 3 POST_NOTIFICATIONS. */
class PermissionResultCallback(
    private val fragment: PermissionSettingsFragment,
    private val kind: Int,
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        // A result that arrives after the fragment has lost its context or its view is dropped
        // without any update.
        val context = fragment.context ?: return
        if (fragment.view == null) return
        // Kinds 0 to 2 ignore result and ask the system for the current state; any other kind
        // counts only a result of true as granted, so null or false means denied.
        when (kind) {
            0 -> fragment.updateNotificationState(NotificationManagerCompat.from(context).areNotificationsEnabled())
            1 -> fragment.updateOverlayState(Settings.canDrawOverlays(context))
            2 -> fragment.updateBatteryState(
                (context.getSystemService(Context.POWER_SERVICE) as PowerManager)
                    .isIgnoringBatteryOptimizations(context.packageName)
            )
            else -> fragment.updateNotificationState(result == true)
        }
    }
}
