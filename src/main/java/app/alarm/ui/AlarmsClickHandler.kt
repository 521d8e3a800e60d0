package app.alarm.ui

import android.Manifest
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import app.util.DimensionUtils
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.fragment.AlarmsFragment
import io.pelsalor.superalarm.manager.AlarmStore
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

/**
 * Kind 0 toggles the add popup, 1 adds an alarm, 2 and 3 are the popup entries, and 4 opens
 * permission settings. Kind 5 skips or disables the upcoming alarms, and any other kind shows the
 * promotion sheet.
 */
class AlarmsClickHandler(
    private val fragment: AlarmsFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = fragment
                val popup = fragment.popupWindow

                // A tap while the popup is showing closes it instead of stacking a second one.
                if (popup != null && popup.isShowing) {
                    fragment.dismissPopup()
                } else {
                    val inflater = fragment.layoutInflater

                    val popupView = inflater.inflate(R.layout.popup_add_alarm, null)
                    popupView.findViewById<View>(R.id.add_alarm)?.setOnClickListener(
                        AlarmsClickHandler(
                            fragment,
                            2
                        )
                    )
                    popupView.findViewById<View>(R.id.add_quick_alarm)?.setOnClickListener(
                        AlarmsClickHandler(
                            fragment,
                            3
                        )
                    )

                    // The popup is measured before showing, because measuredHeight is needed for
                    // the y offset.
                    popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    // The popup is focusable, so it takes key events such as back while shown.
                    val newPopup = PopupWindow(
                        popupView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        true
                    ).apply {
                        animationStyle = android.R.style.Animation_Dialog
                        setOnDismissListener(AlarmDismissListener(fragment))
                    }

                    val location = IntArray(2)
                    fragment.binding!!.fab.getLocationOnScreen(location)

                    val margin =
                        DimensionUtils.dpToPx(fragment.requireContext(), 16f)
                    val endMargin =
                        DimensionUtils.dpToPx(fragment.requireContext(), 28f)
                    // Place the popup just above the add button
                    val y = location[1] - popupView.measuredHeight - margin

                    // With Gravity.END, endMargin counts from the end edge. Example at 3x density:
                    // the fab top at 1800 px, a 300 px popup and a 48 px margin give y = 1452.
                    newPopup.showAtLocation(
                        fragment.binding!!.fab,
                        Gravity.TOP or Gravity.END,
                        endMargin,
                        y
                    )

                    // Dim the content behind the popup
                    val decorView = newPopup.contentView.rootView
                    val wm = newPopup.contentView.context
                        .getSystemService(WindowManager::class.java)
                    // If the root's params are not WindowManager.LayoutParams, the popup shows
                    // without dimming.
                    val params = decorView.layoutParams as? WindowManager.LayoutParams
                    if (params != null) {
                        params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                        params.dimAmount = 0.3f
                        wm?.updateViewLayout(decorView, params)
                    }

                    // The popup is stored so the next fab tap sees it showing and dismisses it.
                    fragment.popupWindow = newPopup

                    val fab = fragment.binding!!.fab
                    fab.setImageResource(R.drawable.avd_plus_to_x)
                    (fab.drawable as AnimatedVectorDrawable).start()
                }
            }

            1 -> {
                fragment.onAddAlarmClicked()
            }

            2 -> {
                val fragment = fragment
                fragment.dismissPopup()
                fragment.onAddAlarmClicked()
            }

            3 -> {
                val fragment = fragment
                fragment.dismissPopup()
                if (!com.bumptech.glide.d_2.Z(fragment.requireContext())) {
                    // The pending callback is stored before the launcher starts, so it is in place
                    // when the result arrives. Below API 33 nothing is launched.
                    fragment.pendingPermissionRequest = PermissionCallback(fragment, 1)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        fragment.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                } else {
                    val quickAlarmSheet = QuickAlarmSheet()
                    quickAlarmSheet.show(fragment.parentFragmentManager, null)
                }
            }

            4 -> {
                com.bumptech.glide.d_2.R(fragment).navigate(
                    R.id.pm_navigation_permission_settings,
                    null,
                    com.bumptech.glide.d_2.m().build()
                )
            }

            5 -> {
                val fragment = fragment
                val constraintLayout = fragment.binding!!.root
                // Nothing happens unless this preference is on, and it defaults to off.
                if (com.bumptech.glide.d_2.d.getBoolean(
                        "use_upcoming_alarms_notification",
                        false
                    )
                ) {
                    // toList takes a snapshot, so toggling alarms below does not change the list
                    // being walked.
                    val listOfAlarms = AlarmStore.alarmListLiveData.value?.toList()
                    if (listOfAlarms != null) {
                        // Alarms that ring within the configured interval
                        val filteredList = mutableListOf<Alarm>()
                        for (alarm in listOfAlarms) {
                            if (alarm.isEnabled && !alarm.isSkipNext) {
                                val now = LocalDateTime.now()
                                val nextAlarmTime = com.bumptech.glide.c_2.m(
                                    alarm,
                                    now,
                                    true
                                )
                                val current = LocalDateTime.now()
                                // Times already past are ignored, so the minute count below is
                                // never negative.
                                if (nextAlarmTime.isBefore(current)) continue
                                val i = ChronoUnit.MINUTES.between(current, nextAlarmTime).toInt()
                                // The interval defaults to -1 when unset, so no alarm qualifies.
                                // Example: an alarm due in 25 minutes is taken when the interval
                                // is 30.
                                if (i < com.bumptech.glide.d_2.d.getInt("upcoming_alarms_notification_interval", -1)) {
                                    filteredList.add(alarm)
                                }
                            }
                        }
                        // Alarms are collected first and changed afterwards. Repeating alarms skip
                        // their next ring, and one-time alarms are disabled.
                        for (alarm2 in filteredList) {
                            if (alarm2.repeatDays.isNotEmpty()) {
                                AlarmsFragment.toggleSkipNext(alarm2)
                            } else {
                                fragment.setAlarmEnabled(alarm2, false)
                            }
                        }
                    }
                }
            }

            else -> {
                val sheet = BasicPromotionSheet()
                sheet.show(
                    fragment.requireFragmentManager(),
                    "BasicPromotionSheet"
                )
            }
        }
    }
}
