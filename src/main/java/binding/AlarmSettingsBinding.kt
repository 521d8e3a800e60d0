/*
 * Holds the alarm-settings screen's views, found once and read as fields. These cover the
 * stepper's decrease, increase and value texts, five switches and the notification-offset list.
 * The root is a NestedScrollView.
 */
package binding

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textview.MaterialTextView

/** View binding of fragment_alarm_settings: the switches, the time-limit stepper and the offset list. */
class AlarmSettingsBinding(
    private val rootView: NestedScrollView,
    val missionTimeLimitDecrease: MaterialTextView,
    val missionTimeLimitIncrease: MaterialTextView,
    val missionTimeLimitValue: MaterialTextView,
    val playAlarmMissionsSwitch: MaterialSwitch,
    val upcomingAlarmsNotificationOffsetList: RecyclerView,
    val useAltMissionSwitch: MaterialSwitch,
    val useBuiltInSpeakerSwitch: MaterialSwitch,
    val useMissionSfxSwitch: MaterialSwitch,
    val useUpcomingAlarmsNotificationSwitch: MaterialSwitch,
) : ViewBinding {
    /**
     * Narrows ViewBinding's View return to NestedScrollView, so callers get the scroll view
     * without a cast.
     */
    override fun getRoot(): NestedScrollView = rootView
}
