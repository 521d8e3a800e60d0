/*
 * Each call puts four keys into the given object and reads the permission state afresh, so the
 * event holds the state at the moment it is logged.
 */
package alarms

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import org.json.JSONObject

/** Fills the "permissions" analytics event with the state of each permission the alarms need. */
class PermissionPropertiesBuilder(val context: Context, val kind: Int) : (JSONObject) -> Unit {
    override fun invoke(properties: JSONObject) {
        val alarmManager = context.getSystemService(AlarmManager::class.java)
        properties.put("notification", com.bumptech.glide.d_2.Z(context))
        properties.put("overlay", Settings.canDrawOverlays(context))
        properties.put("ignore_battery_optimizations", com.bumptech.glide.d_2.X(context))
        // Exact alarms need no grant before Android 12 (S), so older devices report true; from S
        // on, AlarmManager answers.
        properties.put(
            "exact_alarm",
            Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager!!.canScheduleExactAlarms(),
        )
    }
}
