package permission

import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import io.pelsalor.lib.pog.service.PowerOffGuardAccessibilityService

/** True when the power-off guard accessibility service is switched on in the system settings. */
fun isPowerOffGuardGranted(context: Context): Boolean {
    val component = ComponentName(context, PowerOffGuardAccessibilityService::class.java).flattenToString()
    val enabled = Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES).orEmpty()
    return enabled.split(':').any { it.equals(component, ignoreCase = true) }
}
