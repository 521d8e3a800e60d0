/*
 * Supplies the top app-bar menu for two screens, picked by type: type 0 is for AlarmsFragment and
 * any other type for AbstractMissionFragment. onCreateMenu only inflates the menu resource, but
 * onPrepareMenu and onMenuItemSelected cast the held fragment to that screen's class, so pairing a
 * type with the wrong fragment throws ClassCastException. For alarms, visibility and enabled state
 * come from remote config, MembershipCache and AlarmStore's shared alarm list. Its delete action
 * edits that same list and offers an undo snackbar.
 */
package app.alarm.ui

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import yj.CacheRequest
import yj.MembershipCache
import app.mission.ui.AbstractMissionFragment
import app.navigation.NavControllerExtensions
import app.ui.SnackbarUtils
import app.util.DisplayUtils
import app.util.ViewBindings
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.fragment.AlarmsFragment
import io.pelsalor.superalarm.manager.AlarmStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MenuHandler(val type: Int, val fragment: Fragment) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        when (type) {
            0 -> menuInflater.inflate(R.menu.alarms_top, menu)
            else -> menuInflater.inflate(R.menu.mission_config_top, menu)
        }
    }

    override fun onPrepareMenu(menu: Menu) {
        when (type) {
            0 -> {
                fragment as AlarmsFragment
                // The event item shows only when the arc_display_basic_membership flag is true and
                // SHAKE_MISSION membership is not valid; for example, the flag set with a valid
                // membership hides it.
                menu.findItem(R.id.menu_event)?.let { itemP ->
                    itemP.isVisible = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("arc_display_basic_membership")
                            && !MembershipCache.isValid(CacheRequest.SHAKE_MISSION)

                    // A new action view is inflated on each prepare while the item is visible, and
                    // its clicks go to AlarmsClickHandler type 6. When the item is hidden, the
                    // earlier action view is left attached.
                    if (itemP.isVisible) {
                        val actionView = fragment.layoutInflater.inflate(R.layout.action_layout_event_button, null)
                        actionView.setOnClickListener(AlarmsClickHandler(fragment, 6))
                        itemP.actionView = actionView
                    }
                }
                // Only a value of exactly true shows the item; false or null hide it.
                menu.findItem(R.id.menu_has_new_messages).apply {
                    isVisible = fragment.eventLiveData.value == true
                }
                // Enabled when at least one stored alarm is disabled; an empty or unset list
                // leaves it disabled.
                menu.findItem(R.id.menu_delete_disabled_alarms)?.let { itemP ->
                    itemP.isEnabled = AlarmStore.alarmListLiveData.value?.any { !it.isEnabled } == true
                }
                // Hidden on every prepare, whatever state the menu is in.
                menu.findItem(R.id.menu_reset_paywall_counter)?.let { itemP ->
                    itemP.isVisible = false
                }
            }
            else -> (fragment as AbstractMissionFragment).setupMenu(menu)
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (type) {
            0 -> {
                fragment as AlarmsFragment
                when (menuItem.itemId) {
                    R.id.menu_has_new_messages -> {
                        // Gathers the keys of chats that have new messages and drops null keys; if
                        // there are no chats the click is still consumed.
                        fragment.alarmStateHolder.chats.value?.filter { it.hasNewMessage }
                            ?.mapNotNull { it.key }
                            ?.let {
                                // One chat goes straight to that chat, two or more open the chat
                                // list, and zero does nothing.
                                if (it.size == 1) {
                                    val chatId = it.first()
                                    val nc = com.bumptech.glide.d_2.R(fragment)
                                    // Skip navigation when this chat is already open
                                    val isInChat = nc.nav.currentDestination?.id == R.id.sc_navigation_chat
                                            && nc.g()?.entry?.arguments?.getString("KEY_CHAT_KEY") == chatId
                                    if (!isInChat) {
                                        NavControllerExtensions.navigateSafely(
                                            nc, R.id.sc_navigation_chat,
                                            bundleOf(Pair("KEY_CHAT_KEY", chatId))
                                        )
                                    }
                                } else if (it.size >= 2) {
                                    com.bumptech.glide.d_2.R(fragment).o(
                                        R.id.sc_navigation_chats,
                                        null,
                                        com.bumptech.glide.d_2.m().a()
                                    )
                                }
                            }
                        return true
                    }
                    R.id.menu_delete_disabled_alarms -> {
                        // The full list is copied before anything is removed, so the undo action
                        // RestoreAlarmsAction type 0 can bring back every alarm, including the
                        // deleted ones.
                        AlarmStore.alarmListLiveData.value?.let { alarms ->
                            val allAlarms = alarms.toList()
                            val itemsToDelete = allAlarms.filterNot { it.isEnabled }
                            val currentMutableList = AlarmStore.alarmListLiveData.value?.toMutableList() ?: ArrayList()
                            // removeAll returns false when no alarm is disabled, so saving and the
                            // file write are skipped, but the snackbar below still appears, with a
                            // count of 0.
                            if (currentMutableList.removeAll(itemsToDelete)) {
                                AlarmStore.saveAlarms(currentMutableList)
                                val alarmsToSave = currentMutableList.toList()
                                // The JSON write runs in a new scope on
                                // AlarmStore.writeDispatcher, so the handler returns before the
                                // file is written; alarmsToSave is a separate list taken first, so
                                // later edits to currentMutableList do not reach the write.
                                CoroutineScope(AlarmStore.writeDispatcher).launch { AlarmStore.alarmsFile.writeText(AlarmStore.gson.toJson(alarmsToSave)) }
                            }
                            val snackBar = zc.j_2.i(
                                fragment.binding!!.root,
                                fragment.getString(R.string.disabled_alarms_deleted, itemsToDelete.size),
                                0
                            )
                            snackBar.j(RestoreAlarmsAction(0, allAlarms))
                            // The margin is 20 dp, converted to pixels for this context.
                            SnackbarUtils.setMargin(snackBar.snackbar, DisplayUtils.dpToPx(fragment.requireContext(), 20F))
                            snackBar.e(fragment.binding!!.fab)
                            snackBar.k()
                        }
                        return true
                    }
                    R.id.menu_reset_paywall_counter -> {
                        // Stores 0 under the paywall time key and then confirms with a short
                        // toast.
                        com.bumptech.glide.d_2.d.edit()
                            .putLong("last_paywall_shown_time_after_alarm_edit", 0L)
                            .apply()
                        Toast.makeText(fragment.requireContext(), "Paywall counter reset", Toast.LENGTH_SHORT).show()
                        return true
                    }
                    else -> {
                        // Any other item goes to navigation; if that throws, the exception is
                        // caught and the item is reported as not handled (false) instead of
                        // crashing the app.
                        return runCatching {
                            ViewBindings.onNavDestinationSelected(menuItem, com.bumptech.glide.d_2.R(fragment))
                        }.getOrDefault(false)
                    }
                }
            }
            else -> {
                return (fragment as AbstractMissionFragment).let {
                    // The preview item opens the mission screen, and any other item takes the same
                    // guarded navigation path as on the alarms screen.
                    if (menuItem.itemId == R.id.menu_mission_preview) {
                        it.openMissionScreen()
                        true
                    } else {
                        runCatching {
                            ViewBindings.onNavDestinationSelected(menuItem, com.bumptech.glide.d_2.R(it))
                        }.getOrDefault(false)
                    }
                }
            }
        }
    }
}
