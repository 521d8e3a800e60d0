/*
 * Re-initializes and restores alarms after events that can invalidate scheduled ones: a locale,
 * timezone or clock change, a change to exact-alarm permission, or an app update.
 */
package io.pelsalor.superalarm.service

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import boot.BootRestorer
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import io.pelsalor.superalarm.manager.AlarmStore

class AlarmRescheduleReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The listed actions match an empty branch and continue to the setup below; any other
        // action returns at once.
        when (intent.action) {
            Intent.ACTION_LOCALE_CHANGED,
            Intent.ACTION_TIMEZONE_CHANGED,
            Intent.ACTION_TIME_CHANGED,
            AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED,
            Intent.ACTION_MY_PACKAGE_REPLACED -> {}
            else -> return
        }

        // These four calls run in this order on every accepted broadcast, so AlarmStore is
        // initialized before BootRestorer.start.
        c_2.v(context)
        d_2.a0(context)
        AlarmStore.init(context)
        BootRestorer.start(context)
    }
}
