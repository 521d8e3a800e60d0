package app.alarm.ui

import android.app.NotificationManager
import io.pelsalor.lib.ads.widget.AdMessageView
import io.pelsalor.lib.ads.widget.AdBannerView
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import app.mission.ui.MissionArgsSupplier
import app.logging.Logger
import app.loglevel.LogLevel
import app.premium.AdFreeStatus
import app.premium.PremiumFeature
import app.view.AdVisibility
import io.pelsalor.lib.mission.fragment.MissionFragment
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.data.Holiday
import io.pelsalor.superalarm.fragment.BriefingNightFragment
import io.pelsalor.superalarm.manager.AlarmStore
import io.pelsalor.superalarm.service.AlarmReceiver
import java.time.LocalDate
import java.util.concurrent.atomic.AtomicBoolean

/**
 * fourthArg picks the branch: 0 for briefing ads, 1 for mission ads, and 2 (set only by the first
 * constructor) for the holiday check. The other three fields change meaning with it.
 */
class AlarmCallbacks : (Any?) -> Unit {
    private val fourthArg: Int
    private val firstArg: Any?
    private val secondArg: Any?
    private val thirdArg: Any?

    constructor(action: DeferredAlarmAction, receiver: AlarmReceiver, alarm: Alarm, context: Context) {
        fourthArg = 2
        firstArg = action
        secondArg = alarm
        thirdArg = context
    }

    /**
     * The two flags record whether each ad has already been requested. They are shared across
     * invocations.
     */
    constructor(fragment: Fragment, firstFlag: AtomicBoolean, secondFlag: AtomicBoolean, kind: Int) {
        fourthArg = kind
        firstArg = fragment
        secondArg = firstFlag
        thirdArg = secondFlag
    }

    override fun invoke(arg: Any?) {
        when (fourthArg) {
            0 -> {
                val fragment = firstArg as BriefingNightFragment
                val adLoadedTop = secondArg as AtomicBoolean
                val adLoadedBottom = thirdArg as AtomicBoolean
                val isAdFree = AdFreeStatus.hasFeature(PremiumFeature.AD_FREE)

                AdVisibility.set(
                    fragment.binding!!.adBanner,
                    !isAdFree,
                    AdBannerVisibleAction(adLoadedTop, fragment, 0)
                )

                // The secondary banner stays hidden while the memo is shown.
                val showSecondAd = !isAdFree &&
                        !fragment.alarm.isShowMemo
                AdVisibility.set(
                    fragment.binding!!.adBannerSecondary,
                    showSecondAd,
                    AdBannerVisibleAction(adLoadedBottom, fragment, 1)
                )
            }

            1 -> {
                val fragment = firstArg as MissionFragment
                val adMessageLoaded = secondArg as AtomicBoolean
                val adBannerLoaded = thirdArg as AtomicBoolean
                val isAdFree = AdFreeStatus.hasFeature(PremiumFeature.AD_FREE)

                val binding = fragment.binding!!
                binding.adMessage.visibility = if (!isAdFree) View.VISIBLE else View.GONE
                // getAndSet(true) makes each ad bind at most once per flag. Visibility is still
                // updated on every call.
                if (!isAdFree && !adMessageLoaded.getAndSet(true)) {
                    (fragment.binding!!.adMessage as AdMessageView).bindMessage(
                        fragment.requireActivity(),
                        "YOUR_AD_UNIT_ID_MESSAGE",
                        MissionArgsSupplier(fragment, 0)
                    )
                }

                fragment.binding!!.adBanner.visibility = if (isAdFree) View.GONE else View.VISIBLE
                if (!isAdFree && !adBannerLoaded.getAndSet(true)) {
                    (fragment.binding!!.adBanner as AdBannerView).bindAd(
                        fragment.requireActivity(),
                        "YOUR_AD_UNIT_ID_BANNER",
                        fragment.binding!!.adPlaceholder,
                        MissionArgsSupplier(fragment, 1)
                    )
                }
            }

            else -> {
                val action = firstArg as DeferredAlarmAction
                val alarm = secondArg as Alarm
                val context = thirdArg as Context
                val holidays = arg as Map<LocalDate, Holiday>
                // Only today's date is looked up in the holiday map.
                val todayHoliday = holidays[LocalDate.now()]
                if (todayHoliday != null) {
                    // A failure to notify is caught and logged, so the skip below still runs.
                    try {
                        val nm = context.getSystemService(NotificationManager::class.java)
                        val title = context.getString(R.string.skip_holidays_notification_title)
                        val message = context.getString(
                            R.string.skip_holidays_notification_message,
                            todayHoliday.name
                        )
                        val notification = AlarmReceiver
                            .buildAlarmNotification(context, title, message)
                            .build()
                        // A fixed id of 2 makes a newer holiday notice replace the older one.
                        nm?.notify(2, notification)
                    } catch (e: Throwable) {
                        val errorMessage = "Failed to show skip holiday notification: " + e.message
                        if (com.bumptech.glide.c_2.b != null && Logger.errorEnabled) {
                            Logger.writer.write(2, LogLevel.ERROR, errorMessage)
                        }
                    }

                    if (com.bumptech.glide.c_2.b != null && Logger.infoEnabled) {
                        Logger.writer.write(
                            2,
                            LogLevel.INFO,
                            "Alarm skipped due to holiday: " +
                                    "ID=" + alarm.id + ", " +
                                    "Time=" + alarm.time + ", " +
                                    "Holiday=" + todayHoliday.name
                        )
                    }
                    com.bumptech.glide.c_2.C(
                        AlarmStore.alarmListLiveData,
                        DurationFactoryHolder(3)
                    )
                } else {
                    // The deferred action runs only when today is not a holiday.
                    action.invoke()
                }
            }
        }
    }
}
