/*
 * Drives MainActivity through the permissions hub, the screens for single permissions and the
 * power-off guard screen, and feeds PowerOffGuardAccessibilityService power-menu events built by
 * the test. Most tests open a screen from settings, after setting the platform state they need
 * through Robolectric shadows. The test then replays the system's answer by hand: a permission
 * result, an activity result or a changed secure setting. The shared activity field is reassigned
 * by each start, so view, destination and allowOverlay only work after openFromSettings or
 * AppProcess.start. settle runs between each tap and each check so navigation and view updates
 * have landed.
 */
package io.pelsalor.superalarm

import android.accessibilityservice.AccessibilityService
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.usage.StorageStats
import android.app.usage.StorageStatsManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.d_2
import io.pelsalor.lib.pog.service.PowerOffGuardAccessibilityService
import io.pelsalor.superalarm.AppProcess.settle
import io.pelsalor.superalarm.AppProcess.texts
import io.pelsalor.superalarm.service.AlarmService
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** Jobs P1 (permissions hub) and P2 (power-off guard screen and its accessibility service). */
@RunWith(RobolectricTestRunner::class)
class PermissionsTest {
    /**
     * Set by openFromSettings or a direct AppProcess.start. Every helper that reads views or the
     * nav destination goes through it, so using one before a start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity

    /**
     * Starts the app with no alarms, taps the settings tab, then taps the first preference row
     * whose texts contain title. Only rows already laid out in the recycler are searched, so a
     * title scrolled off screen makes first throw NoSuchElementException.
     */
    private fun openFromSettings(title: String, before: () -> Unit = {}) {
        activity = AppProcess.start(emptyList())
        // Runs after the activity exists, because appTakes and the background-restriction setup
        // fetch services from it. It also runs before any screen is opened, so the screens bind
        // with that state.
        before()
        activity.findViewById<View>(R.id.navigation_settings)!!.performClick()
        settle(activity)
        // The settings screen is a preference list, so its recycler carries the preference
        // library's own id rather than an app id.
        val list = activity.findViewById<RecyclerView>(androidx.preference.R.id.recycler_view)!!
        (0 until list.childCount).map { list.getChildAt(it) }.first { title in texts(it) }.performClick()
        settle(activity)
    }

    /**
     * A non-null lookup: a missing id fails at once with a NullPointerException instead of in a
     * vaguer later assertion.
     */
    private fun view(id: Int) = activity.findViewById<View>(id)!!

    /**
     * Marks this package as exempt from battery optimizations in the shadow PowerManager, which
     * the hub then shows as granted.
     */
    private fun grantBatteryExemption() =
        shadowOf(AppProcess.context.getSystemService(Context.POWER_SERVICE) as android.os.PowerManager)
            .setIgnoringBatteryOptimizations(AppProcess.context.packageName, true)

    /** Taps [button], checks it asks for this app's overlay permission, and grants it. */
    private fun allowOverlay(button: Int) {
        view(button).performClick()
        // nextStartedActivityForResult takes the launched request off Robolectric's queue, so the
        // tap must have started exactly this request for result.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.action)
        assertEquals("package:" + activity.packageName, request.dataString)
        // The grant is set before the result is delivered, so whatever the result handler reads
        // already reports the overlay as allowed.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null)
        settle(activity)
    }

    @Test
    fun hubAsksForTheOverlayAndTicksItOnceGranted() {
        // Overlay denied and battery exempt, with notifications left on, so overlay is the only
        // one of the three still missing.
        ShadowSettings.setCanDrawOverlays(false)
        grantBatteryExemption()
        openFromSettings("Permissions")
        assertEquals(R.id.pm_navigation_permission_settings, activity.getNavController().currentDestination?.id)
        assertEquals(View.VISIBLE, view(R.id.op_allow).visibility)
        assertEquals(View.GONE, view(R.id.op_check).visibility)
        assertEquals(View.GONE, view(R.id.close).visibility)

        allowOverlay(R.id.op_allow)
        assertEquals(View.VISIBLE, view(R.id.op_check).visibility)
        assertEquals(View.GONE, view(R.id.op_allow).visibility)
        // Notifications, overlay and battery are granted now: the close button shows and pops.
        assertEquals(View.VISIBLE, view(R.id.close).visibility)
        view(R.id.close).performClick()
        settle(activity)
        // Close pops the hub back to the settings screen it was opened from.
        assertEquals(R.id.navigation_settings, activity.getNavController().currentDestination?.id)
    }

    @Test
    fun alarmListWarningFooterOpensTheHub() {
        ShadowSettings.setCanDrawOverlays(false)
        grantBatteryExemption()
        // No settings path here: one enabled alarm while the overlay is missing is the state in
        // which the alarm list shows the permissions footer.
        activity = AppProcess.start(listOf(io.pelsalor.superalarm.data.Alarm(isEnabled = true)))
        // An alarm is on while the overlay is missing: the footer warns and leads to the hub.
        assertEquals(View.VISIBLE, view(R.id.permissions).visibility)
        view(R.id.permissions).performClick()
        settle(activity)
        assertEquals(R.id.pm_navigation_permission_settings, activity.getNavController().currentDestination?.id)
        assertEquals(View.VISIBLE, view(R.id.op_allow).visibility)
    }

    @Test
    fun hubAsksForNotificationsWhenTheyAreOff() {
        val notifications = AppProcess.context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        // Turning notifications off in the shadow is what makes the hub show np_allow instead of
        // the tick.
        shadowOf(notifications).setNotificationsEnabled(false)
        openFromSettings("Permissions")
        assertEquals(View.VISIBLE, view(R.id.np_allow).visibility)
        view(R.id.np_allow).performClick()
        // lastRequestedPermission records the runtime request; it must ask for POST_NOTIFICATIONS
        // alone, in a single request.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), asked.requestedPermissions.toList())

        // Robolectric shows no permission dialog, so the shadow is switched on first and then the
        // result is delivered by hand. intArrayOf(0) is PERMISSION_GRANTED for the one requested
        // permission.
        shadowOf(notifications).setNotificationsEnabled(true)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0))
        settle(activity)
        assertEquals(View.VISIBLE, view(R.id.np_check).visibility)
        assertEquals(View.GONE, view(R.id.np_allow).visibility)
    }

    @Test
    fun vendorRowOpensTheNonStandardScreenWhoseAllowOpensTheVendorEditor() {
        openFromSettings("Permissions") {
            // Background restriction goes through the ActivityManager of the activity just
            // started. With it on, the hub shows the non-standard permission row.
            shadowOf(activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setBackgroundRestricted(true)
        }
        assertEquals(View.VISIBLE, view(R.id.nsp_container).visibility)
        view(R.id.nsp_container).performClick()
        settle(activity)
        assertEquals(R.id.pm_navigation_non_standard_permission, activity.getNavController().currentDestination?.id)
        view(R.id.allow).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        // Allow must send this vendor action with the package name under extra_pkgname. No result
        // comes back, so the test ends on the request alone.
        assertEquals("miui.intent.action.APP_PERM_EDITOR", request.action)
        assertEquals(activity.packageName, request.getStringExtra("extra_pkgname"))
    }

    /** The host's storage stats service answers nothing; here it answers [bytes] of app data for our uid. */
    private fun appTakes(bytes: Long) {
        // StorageStats offers no public constructor or setter, so reflection builds one and writes
        // dataBytes directly.
        val stats = StorageStats::class.java.getDeclaredConstructor().newInstance()
        StorageStats::class.java.getDeclaredField("dataBytes").setLong(stats, bytes)
        // The binder interface is hidden, so it is loaded by name. A dynamic Proxy answers
        // queryStatsForUid with the prepared stats and every other method with null.
        val service = Class.forName("android.app.usage.IStorageStatsManager")
        // Replacing the manager's mService field sends each later stats query through the proxy
        // instead of the host's service.
        ReflectionHelpers.setField(activity.getSystemService(StorageStatsManager::class.java), "mService",
            Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, method, _ ->
                if (method.name == "queryStatsForUid") stats else null
            })
    }

    /**
     * Null until the nav graph has a current destination, so comparing it with an id fails the
     * assertion instead of throwing.
     */
    private fun destination() = activity.getNavController().currentDestination?.id

    @Test
    fun overlayRowOpensItsScreenWhichAsksAndClosesOnceGranted() {
        ShadowSettings.setCanDrawOverlays(false)
        grantBatteryExemption()
        // 50L shl 20 is 50 × 1,048,576 = 52,428,800 bytes, shown as "50.0 MB": the guide uses
        // 1024-based megabytes with one decimal.
        openFromSettings("Permissions") { appTakes(50L shl 20) }
        view(R.id.op_container).performClick()
        settle(activity)
        assertEquals(R.id.pm_navigation_overlay_permission, destination())
        assertEquals(listOf("App size: 50.0 MB"), texts(view(R.id.guide_app_size)))

        // Same grant flow as in the hub, started from this screen's allow button. Once the overlay
        // is granted, the screen pops back to the hub with the tick shown.
        allowOverlay(R.id.allow)
        assertEquals(R.id.pm_navigation_permission_settings, destination())
        assertEquals(View.VISIBLE, view(R.id.op_check).visibility)

        // Granted already: the screen closes as it opens.
        view(R.id.op_container).performClick()
        // With the overlay already granted, the destination is the hub again after one settle: the
        // screen opens and closes within it.
        settle(activity)
        assertEquals(R.id.pm_navigation_permission_settings, destination())
    }

    @Test
    fun notificationRowOpensItsScreenWhichAsksAndClosesOnceGranted() {
        val notifications = AppProcess.context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        shadowOf(notifications).setNotificationsEnabled(false)
        openFromSettings("Permissions")
        view(R.id.np_container).performClick()
        settle(activity)
        assertEquals(R.id.pm_navigation_notification_permission, destination())
        view(R.id.allow).performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), asked.requestedPermissions.toList())

        shadowOf(notifications).setNotificationsEnabled(true)
        // The manual grant from the hub test, except that here the result also pops this screen
        // back to the hub.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0))
        settle(activity)
        assertEquals(R.id.pm_navigation_permission_settings, destination())
        assertEquals(View.VISIBLE, view(R.id.np_check).visibility)
    }

    @Test
    fun batteryRowOpensItsScreenWhichAsksAndClosesOnceGranted() {
        openFromSettings("Permissions")
        view(R.id.bbp_container).performClick()
        settle(activity)
        assertEquals(R.id.pm_navigation_background_battery_permission, destination())
        view(R.id.allow).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        // The allow button asks the system for the battery exemption with a package: URI naming
        // this app.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.action)
        assertEquals("package:" + activity.packageName, request.dataString)

        // The exemption is granted in the shadow before the result arrives, so the screen finds it
        // granted and closes back to the hub.
        grantBatteryExemption()
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null)
        settle(activity)
        assertEquals(R.id.pm_navigation_permission_settings, destination())
        assertEquals(View.VISIBLE, view(R.id.bbp_check).visibility)
    }

    @Test
    fun guardToggleIsRefusedWithoutTheServiceAndStoredWithIt() {
        // Overlay granted up front, so the accessibility service is the only thing missing on the
        // guard screen.
        ShadowSettings.setCanDrawOverlays(true)
        openFromSettings("Power-off guard")
        assertEquals(R.id.pog_navigation_power_off_guard, activity.getNavController().currentDestination?.id)
        val toggle = activity.findViewById<CompoundButton>(R.id.power_off_guard_switch)!!
        toggle.performClick()
        // Without the service the toggle springs back to unchecked. The stored flag is read with a
        // default of true, so it must have been written as false: a missing key would also fail.
        assertFalse(toggle.isChecked)
        assertFalse(d_2.d.getBoolean("use_power_off_guard", true))

        // The accessibility row asks for consent first, then opens the accessibility settings.
        view(R.id.ap_allow).performClick()
        settle(activity)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(activity)
        assertTrue(d_2.d.getBoolean("pog_ap_consent_granted", false))
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, request.action)

        // Enabling the service is simulated by listing its flattened component in the secure
        // setting for enabled accessibility services. The settings result then tells the screen to
        // read it again.
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(activity, PowerOffGuardAccessibilityService::class.java).flattenToString())
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null)
        settle(activity)
        toggle.performClick()
        assertTrue(toggle.isChecked)
        // Read with a default of false, so the flag counts only if true was actually stored.
        assertTrue(d_2.d.getBoolean("use_power_off_guard", false))
    }

    /**
     * A window-state change from the system UI package that names the global actions dialog class,
     * which the service treats as the power menu opening.
     */
    private fun powerMenuEvent() = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply {
        packageName = "com.android.systemui"
        className = "com.android.systemui.globalactions.GlobalActionsDialogLite"
    }

    @Test
    fun serviceClosesThePowerMenuWhileAnAlarmRings() {
        AppProcess.start(emptyList())
        // The guard is switched on straight in preferences, and commit writes synchronously so the
        // service sees it at once.
        d_2.d.edit().putBoolean("use_power_off_guard", true).commit()
        val activityManager = AppProcess.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The shadow ActivityManager reports AlarmService as running, which is how the service
        // tells that an alarm is ringing.
        shadowOf(activityManager).setServices(listOf(ActivityManager.RunningServiceInfo().apply {
            service = ComponentName(AppProcess.context, AlarmService::class.java)
        }))
        val service = Robolectric.setupService(PowerOffGuardAccessibilityService::class.java)

        service.onAccessibilityEvent(powerMenuEvent())
        // The toast and the blocked flag come at once, on the event itself.
        assertEquals(AppProcess.context.getString(R.string.pog_blocked), ShadowToast.getTextOfLatestToast())
        assertTrue(service.powerMenuBlocked)
        // Two seconds of main-looper time let the delayed back actions run and the block clear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(shadowOf(service).globalActionsPerformed.all { it == AccessibilityService.GLOBAL_ACTION_BACK })
        // Needed alongside the check above, because all is true on an empty list.
        assertTrue(shadowOf(service).globalActionsPerformed.isNotEmpty())
        assertFalse(service.powerMenuBlocked)
    }

    @Test
    fun serviceLeavesThePowerMenuWhenNoAlarmRings() {
        AppProcess.start(emptyList())
        d_2.d.edit().putBoolean("use_power_off_guard", true).commit()
        val service = Robolectric.setupService(PowerOffGuardAccessibilityService::class.java)
        // No running AlarmService is reported here, so the same event yields neither a toast nor a
        // block.
        service.onAccessibilityEvent(powerMenuEvent())
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(service.powerMenuBlocked)
    }
}
