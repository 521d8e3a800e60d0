/*
 * Handles values passed to a one-argument callback bound to AlarmsFragment: invoke switches on
 * function, casts param to the type that code expects, updates the fragment and returns Unit in
 * every case. Several codes recompute warnings from the current alarm list through
 * updateWarningStatus. Others refresh the options menu, banners, countdown or chat badge, and code
 * 6 saves an edited alarm and may show a paywall on a seven-day cooldown. Each read of d_2.d
 * throws UninitializedPropertyAccessException if it is null.
 */
package app.alarm.ui

import analytics.Analytics
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import format.formatAlarmSetMessage
import io.pelsalor.lib.premium.data.MembershipStatus
import io.pelsalor.lib.sc.data.Chat
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.data.AppBanner
import io.pelsalor.superalarm.data.WakeUpCheck
import io.pelsalor.superalarm.fragment.AlarmsFragment
import io.pelsalor.superalarm.manager.AlarmStore
import kotlinx.coroutines.launch
import locale.getCountryCode
import premium.PremiumFeature
import premium.PremiumManager
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class AlarmsObserver(
    val target: AlarmsFragment,
    val function: Int,
): (Any?) -> Any {
    override fun invoke(param: Any?): Any {
        // Every branch returns this value; code 0 returns it early and the rest reach the final
        // return.
        val unit = Unit

        when (function) {
            0 -> {
                // The cast is non-nullable, so a null param throws; false does nothing.
                if (param as Boolean) {
                    val fragment = target
                    fragment.requireActivity().invalidateOptionsMenu()
                    fragment.reloadRemoteBanners()
                }
                return unit
            }

            1 -> {
                val fragment = target
                val banner = param as AppBanner

                // The 4h promotion is hidden for this fragment through dismissedPromotionIds and
                // is not stored; any other banner id is added to the stored
                // closed_remote_banner_ids set. Both paths then reload the banners.
                if (banner.id == "membership_promotion_4h") {
                    fragment.dismissedPromotionIds += banner.id
                } else {
                    val sharedPreferences = com.bumptech.glide.d_2.d
                        ?: throw UninitializedPropertyAccessException("lateinit property sharedPreferences has not been initialized")

                    val keys = sharedPreferences.getStringSet(
                        "closed_remote_banner_ids",
                        emptySet()
                    ) ?: emptySet()

                    // A new set is built from the stored one instead of adding to the returned
                    // set, which stays unmodified; an id already present is not duplicated.
                    val newKeys = LinkedHashSet<String>(keys)
                    newKeys.add(banner.id)

                    val prefs = com.bumptech.glide.d_2.d
                        ?: throw UninitializedPropertyAccessException("lateinit property sharedPreferences has not been initialized")

                    prefs.edit()
                        .putStringSet("closed_remote_banner_ids", newKeys)
                        .apply()
                }

                fragment.reloadRemoteBanners()
            }

            2 -> {
                val fragment = target
                // status is not used. A membership change only triggers a warning recompute from
                // the stored alarm list, which is skipped while that list is null.
                val status = param as MembershipStatus?
                val list = AlarmStore.alarmListLiveData
                    .value as List<Alarm>?

                if (list != null) {
                    fragment.updateWarningStatus(list)
                }
            }

            3 -> {
                val fragment = target
                val alarm = param as Alarm?

                fragment.countdownTimer?.cancel()
                fragment.countdownTimer = null

                if (alarm != null) {
                    fragment.countdownTimer = AlarmCountdownTimer(0, fragment).start()
                }
            }

            4 -> {
                val fragment = target
                val check = param as WakeUpCheck?

                if (fragment.alarmListAdapter
                        .currentList
                        .isNotEmpty()) {

                    AlarmStore.alarmListLiveData.value?.let {
                        fragment.updateWarningStatus(it as List<Alarm>)
                    }
                }
            }

            5 -> {
                val fragment = target

                val list = param as List<Alarm>
                fragment.updateWarningStatus(list)
            }

            6 -> {
                val fragment = target
                val alarm = param as Alarm

                // The alarm is saved before anything else; the toast appears only for enabled
                // alarms, with text from formatAlarmSetMessage.
                AlarmStore.saveAlarm(alarm)

                if (alarm.isEnabled) {
                    val context: Context = fragment.requireContext()
                    val text = formatAlarmSetMessage(context, alarm)

                    Toast.makeText(context, text, Toast.LENGTH_SHORT)
                        .show()
                }

                // This is a paywall cooldown for users without AD_FREE whose country code is US.
                // The first edit only records the time. Later edits launch the paywall once at
                // least 7 days (604,800,000 ms) have passed: if the time was recorded on day 0, an
                // edit on day 3 does nothing and an edit on day 8 launches it.
                if (!PremiumManager.isValid(PremiumFeature.AD_FREE) &&
                    getCountryCode(fragment.requireContext()) == "US") {

                    val now = System.currentTimeMillis()
                    val sp = com.bumptech.glide.d_2.d
                        ?: throw UninitializedPropertyAccessException("lateinit property sharedPreferences has not been initialized")

                    val lastShown = sp.getLong(
                        "last_paywall_shown_time_after_alarm_edit",
                        0L
                    )

                    if (lastShown == 0L) {
                        val sp2 = com.bumptech.glide.d_2.d
                            ?: throw UninitializedPropertyAccessException("lateinit property sharedPreferences has not been initialized")

                        sp2.edit()
                            .putLong(
                                "last_paywall_shown_time_after_alarm_edit",
                                now
                            )
                            .apply()
                    } else {
                        val threshold = 7.toDuration(DurationUnit.DAYS)
                        val cooldown = threshold.inWholeMilliseconds

                        // The launch uses the view lifecycle owner's lifecycleScope, so it is
                        // cancelled if the fragment's view is destroyed first.
                        if (now - lastShown >= cooldown) {
                            // PaywallLaunchBlock is UiEffectCoroutine 0: it records the time and shows the paywall sheet.
                            fragment.viewLifecycleOwner.lifecycleScope.launch(
                                block = { UiEffectCoroutine(fragment, null, 0).invoke(this) }
                            )
                        }
                    }
                }
            }

            7 -> {
                val fragment = target
                // changed is not used; any value refreshes the options menu, as the else branch
                // does.
                val changed = param as Boolean?
                fragment.requireActivity().invalidateOptionsMenu()
            }

            8 -> {
                val fragment = target
                val s = param as String?

                if (s != null) {
                    // A null string is ignored; otherwise alarmStateHolder starts with the view
                    // lifecycle owner, the string and the analytics user id.
                    val userId = Analytics.getUserId()
                    fragment.alarmStateHolder.start(fragment.viewLifecycleOwner, s, userId)
                }
            }

            9 -> {
                val fragment = target
                val chats = param as List<*>?

                if (chats != null) {
                    // Collects chats with hasNewMessage and sets eventLiveData to whether any
                    // exist. For example, chat a with new messages and chat b without gives true,
                    // and an empty list gives false; a null list leaves the value unchanged.
                    val list = ArrayList<Any?>()
                    for (chat in chats) {
                        if ((chat as Chat).hasNewMessage) {
                            list.add(chat)
                        }
                    }
                    fragment.eventLiveData.setValue(!list.isEmpty())
                }
            }

            else -> {
                // Codes above 9 behave like code 7: param is cast but unused, and the menu is
                // refreshed.
                val changed = param as Boolean?
                target.requireActivity().invalidateOptionsMenu()
            }
        }

        return unit
    }
}
