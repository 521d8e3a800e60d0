/*
 * Watches window-state accessibility events and, while the power-off guard preference is on and
 * the alarm service is running, detects the power menu (or a Samsung Bixby FrameLayout window),
 * then starts a PowerOffGuardLoop coroutine on the main thread and shows a toast. The
 * powerMenuBlocked flag stops a second loop from starting, and this class never sets it back to
 * false. onDestroy cancels the coroutine scope. On connect, the service can reopen the app's
 * launch activity and sets notificationTimeout to zero.
 */
package io.pelsalor.lib.pog.service

import android.accessibilityservice.AccessibilityService
import android.app.ActivityManager
import android.content.Intent
import android.util.Log
import android.view.accessibility.AccessibilityEvent
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bumptech.glide.sharedPreferences
import io.pelsalor.superalarm.R
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.poweroff.PowerOffGuardLoop

class PowerOffGuardAccessibilityService : AccessibilityService() {
  @Volatile var powerMenuBlocked = false
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

  override fun onAccessibilityEvent(event: AccessibilityEvent) {
    if (event.eventType != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) return

    // The preference is read on every event, so toggling it takes effect without reconnecting the
    // service.
    val usePowerOffGuard = sharedPreferences.getBoolean("use_power_off_guard", false)
    if (!usePowerOffGuard) {
      Log.d("libCommon", String.format(Locale.US, "POG: Power-off guard is disabled"))
      return
    }

    val activityManager = ContextCompat.getSystemService(this, ActivityManager::class.java)
    // Matches by fully qualified class name. A null ActivityManager yields null, which the check
    // below treats as not running.
    val alarmServiceRunning = activityManager?.getRunningServices(Integer.MAX_VALUE)
      ?.any { it.service.className == "io.pelsalor.superalarm.service.AlarmService" }

    if (alarmServiceRunning != true) {
      Log.d("libCommon", String.format(Locale.US, "POG: Alarm Service is not running"))
      return
    }

    // This matches any window class whose name contains GlobalActions.
    val isPowerMenu = event.className.toString().contains("GlobalActions")
    // Samsung devices show the power menu through the Bixby agent
    val isSamsungBixbyMenu = event.packageName.toString() == "com.samsung.android.bixby.agent" &&
      event.className.toString() == "android.widget.FrameLayout"

    if (isPowerMenu.not() && isSamsungBixbyMenu.not()) {
      Log.d(
        "libCommon",
        String.format(Locale.US, "POG: Window is not power menu - ${event.packageName} / ${event.className}")
      )
      return
    }

    // Only one guard loop is started per set flag, so repeated power-menu events are ignored.
    if (powerMenuBlocked) return

    powerMenuBlocked = true
    // SupervisorJob keeps a failing loop from cancelling the scope, so later launches still work.
    scope.launch(block = PowerOffGuardLoop(this, null))
    Toast.makeText(this, getString(R.string.pog_blocked), Toast.LENGTH_SHORT).show()
  }

  override fun onInterrupt() = Unit

  override fun onDestroy() {
    scope.cancel()
    super.onDestroy()
  }

  override fun onServiceConnected() {
    // A null launch intent skips the relaunch. CLEAR_TOP with NEW_TASK reuses an existing instance
    // of the activity and clears the activities above it.
    if (relaunchOnConnect) {
      packageManager.getLaunchIntentForPackage(packageName)?.apply {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
      }?.also { startActivity(it) }
    }

    // To receive TYPE_WINDOW_STATE_CHANGED events immediately
    serviceInfo = serviceInfo?.apply { notificationTimeout = 0 } ?: serviceInfo
  }

  companion object {
    var guardActive = false
    var relaunchOnConnect = false
  }
}
