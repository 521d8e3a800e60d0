/*
 * Checks whether the power-off guard's accessibility service is enabled, by parsing the system's
 * colon-separated list of enabled services.
 */
package cb

import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import io.pelsalor.lib.pog.service.PowerOffGuardAccessibilityService

object PermissionUtils {
    /** Whether the power-off guard's accessibility service is switched on in system settings. */
    @JvmStatic
    fun isAccessibilityServiceEnabled(context: Context): Boolean {
        // The setting is null until any service is enabled.
        val enabled = Settings.Secure.getString(
            context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        ) ?: return false
        val service = ComponentName(context, PowerOffGuardAccessibilityService::class.java)
        // Comparing ComponentNames matches both short ".Class" and full entries.
        return enabled.split(':').any { ComponentName.unflattenFromString(it) == service }
    }
}
