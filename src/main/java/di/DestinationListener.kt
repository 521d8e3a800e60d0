/*
 * Reacts to navigation destination changes for one of two activities. Kind 0 treats the activity
 * as AlarmActivity: with overlay permission it either calls m0 with the alarm or asks AlarmService
 * to stop ringing, and it toggles the launch inactivity timer. Any other kind treats it as
 * MainActivity. It shows or hides the toolbar, bottom navigation and ad view, and calls different
 * methods on u() for the top-level tabs than for other screens.
 */
package di

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.navigation.NavDestination
import g5.h0_2
import g5.n_2
import io.pelsalor.lib.ads.widget.AdMessageView
import io.pelsalor.superalarm.AlarmActivity
import io.pelsalor.superalarm.MainActivity
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.service.AlarmService

class DestinationListener(val activity: LocalizedActivity, val kind: Int) : n_2 {
    override fun a(
        controller: h0_2,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        when(kind) {
            0 -> {
                val alarmActivity = activity as AlarmActivity
                com.bumptech.glide.d_2.i0(alarmActivity, destination)
                // Without overlay permission none of the ringing changes below take place.
                if (Settings.canDrawOverlays(alarmActivity)) {
                    when(destination.Y) {
                        // alarm must be non-null here, or !! throws.
                        R.id.navigation_alarm -> com.bumptech.glide.d_2.m0(alarmActivity, alarmActivity.alarm!!)
                        R.id.navigation_mission -> {
                            // On the mission screen, the play_alarm_missions setting (false by
                            // default) decides between calling m0 and stopping the ring.
                            if (com.bumptech.glide.d_2.d.getBoolean("play_alarm_missions", false)) {
                                com.bumptech.glide.d_2.m0(alarmActivity, alarmActivity.alarm!!)
                            } else if (!alarmActivity.isAlarmOff) {
                                val intent = Intent(alarmActivity, AlarmService::class.java)
                                intent.action = "io.pelsalor.superalarm.ACTION_ALARM_RING_OFF"
                                alarmActivity.startService(intent)
                            }
                        }
                        else -> if (!alarmActivity.isAlarmOff) {
                            val intent = Intent(alarmActivity, AlarmService::class.java)
                            intent.action = "io.pelsalor.superalarm.ACTION_ALARM_RING_OFF"
                            alarmActivity.startService(intent)
                        }
                    }
                }
                // This runs whether or not overlay permission is granted; the timer is off on both
                // briefing screens and active everywhere else.
                when (destination.Y) {
                    R.id.navigation_briefing_day, R.id.navigation_briefing_night -> alarmActivity.launchInactivityTimer.setActive(false)
                    else -> alarmActivity.launchInactivityTimer.setActive(true)
                }
            }
            else -> {
                // The cast throws if a nonzero kind is paired with an activity that is not a
                // MainActivity.
                val mainActivity = activity as MainActivity
                when (destination.Y) {
                    // First-time greetings hides the toolbar, bottom navigation and ad view at
                    // once.
                    R.id.navigation_first_time_greetings -> {
                        (mainActivity.binding.toolbar as MaterialToolbar).visibility = View.GONE
                        (mainActivity.binding.bottomNavigation as BottomNavigationView).visibility = View.GONE
                        (mainActivity.binding.adMessageView as AdMessageView).visibility = View.GONE
                    }
                    // On premium the toolbar hides at once, while the bottom navigation and ad
                    // view changes are posted to run later.
                    R.id.navigation_premium -> {
                        (mainActivity.binding.toolbar as MaterialToolbar).visibility = View.GONE
                        (mainActivity.binding.bottomNavigation as BottomNavigationView).post(BottomNavRunnable(mainActivity, 0))
                        (mainActivity.binding.adMessageView as AdMessageView).post(BottomNavRunnable(mainActivity, 1))
                    }
                    else -> {
                        val toolbar = mainActivity.binding.toolbar as MaterialToolbar
                        when(destination.Y) {
                            // These onboarding, permission and mission screens post
                            // ToolbarVisibilityRunnable with kind 0; all other destinations post
                            // it with kind 1.
                            R.id.pm_navigation_notification_permission, R.id.pm_navigation_overlay_permission, R.id.pm_navigation_non_standard_permission, R.id.pm_navigation_background_battery_permission, R.id.navigation_first_time_user_reviews, R.id.navigation_first_time_setting, R.id.navigation_first_mission_setting, R.id.navigation_already_awake_verification, R.id.navigation_premium, R.id.navigation_mission, R.id.navigation_mission_barcode_add -> {
                                toolbar.post(ToolbarVisibilityRunnable(toolbar, 0))
                            }
                            else -> toolbar.post(ToolbarVisibilityRunnable(toolbar, 1))
                        }
                        // The flag is true only for these tab destinations; both runnables below
                        // receive it and run once their views process their queues.
                        val showCustomAds = when(destination.Y) {
                            R.id.navigation_alarms, R.id.navigation_weather, R.id.navigation_premium, R.id.navigation_settings -> true
                            else -> false
                        }
                        (mainActivity.binding.bottomNavigation as BottomNavigationView).post(MainActivityAdsRunnable(mainActivity, showCustomAds))
                        (mainActivity.binding.adMessageView as AdMessageView).post(MainActivityAdsRunnable(showCustomAds, mainActivity))
                    }
                }
                when (destination.Y) {
                    // Top-level tabs apply the badge logo and call G(false); every other
                    // destination calls J() and G(true).
                    R.id.navigation_alarms, R.id.navigation_weather, R.id.navigation_settings -> {
                        mainActivity.u()?.apply { MainActivity.applyBadgeLogo(this) }
                        mainActivity.u()?.G(false)
                    }
                    else -> {
                        mainActivity.u()?.J()
                        mainActivity.u()?.G(true)
                    }
                }
                // For MainActivity, i0 runs after the layout changes, while the alarm branch calls
                // it first.
                com.bumptech.glide.d_2.i0(mainActivity, destination)
            }
        }
    }
}
