/*
 * Builds the alarm settings screen. onCreateView inflates the layout, checks that every required
 * view exists, and stores the views it uses later in an AlarmSettingsBinding. onViewCreated loads
 * each switch and the mission time limit from d_2.sharedPreferences, attaches listeners, and fills
 * the notification offset list through offsetAdapter. binding is valid only from onCreateView
 * until onDestroyView, and every later access dereferences it with !!.
 */
package io.pelsalor.lib.settings.fragment

import app.alarm.ui.ToggleCheckedListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import binding.AlarmSettingsBinding
import com.bumptech.glide.d_2
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textview.MaterialTextView
import ui.decor.GroupedItemDecoration
import io.pelsalor.lib.common.widget.RoundedConstraintLayout
import io.pelsalor.lib.common.widget.RoundedTextView
import io.pelsalor.superalarm.R
import listitem.OptionItem
import app.settings.listeners.MissionTimeLimitListener
import app.settings.listeners.NotificationIntervalHandler
import app.settings.listeners.SettingsToggleListener
import util.DimensionUtils
import views.ViewFinder

class AlarmSettingsFragment : BaseFragment() {
    /**
     * Null before onCreateView and after onDestroyView; any use outside that window throws a
     * NullPointerException.
     */
    @JvmField
    var binding: AlarmSettingsBinding? = null
    /**
     * Created once per fragment instance, so it outlives each view and is reattached to the new
     * RecyclerView every time onViewCreated runs.
     */
    @JvmField
    val offsetAdapter = NotificationIntervalHandler()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val view = inflater.inflate(R.layout.fragment_alarm_settings, container, false)

        // Every view of the layout must be present, otherwise the layout is reported by the first missing id
        fun missing(id: Int): Nothing {
            // getResourceName gives the full package:type/entry name for the message. Throwing
            // ends onCreateView before binding is assigned.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // Views needed only to prove they exist are checked and then dropped; only the ones used
        // later are kept in locals. If a view has the wrong class, the cast throws
        // ClassCastException instead of the missing-view error.
        ViewFinder.find(R.id.mission_time_limit_container, view) as RoundedConstraintLayout?
            ?: missing(R.id.mission_time_limit_container)
        val missionTimeLimitDecrease = ViewFinder.find(R.id.mission_time_limit_decrease, view) as MaterialTextView?
            ?: missing(R.id.mission_time_limit_decrease)
        ViewFinder.find(R.id.mission_time_limit_description, view) as MaterialTextView?
            ?: missing(R.id.mission_time_limit_description)
        val missionTimeLimitIncrease = ViewFinder.find(R.id.mission_time_limit_increase, view) as MaterialTextView?
            ?: missing(R.id.mission_time_limit_increase)
        ViewFinder.find(R.id.mission_time_limit_label, view) as MaterialTextView?
            ?: missing(R.id.mission_time_limit_label)
        val missionTimeLimitValue = ViewFinder.find(R.id.mission_time_limit_value, view) as MaterialTextView?
            ?: missing(R.id.mission_time_limit_value)
        ViewFinder.find(R.id.play_alarm_missions, view) as RoundedTextView?
            ?: missing(R.id.play_alarm_missions)
        ViewFinder.find(R.id.play_alarm_missions_description, view) as MaterialTextView?
            ?: missing(R.id.play_alarm_missions_description)
        val playAlarmMissionsSwitch = ViewFinder.find(R.id.play_alarm_missions_switch, view) as MaterialSwitch?
            ?: missing(R.id.play_alarm_missions_switch)
        ViewFinder.find(R.id.upcoming_alarms_notification_description, view) as MaterialTextView?
            ?: missing(R.id.upcoming_alarms_notification_description)
        ViewFinder.find(R.id.upcoming_alarms_notification_label, view) as MaterialTextView?
            ?: missing(R.id.upcoming_alarms_notification_label)
        val upcomingAlarmsNotificationOffsetList =
            ViewFinder.find(R.id.upcoming_alarms_notification_offset_list, view) as RecyclerView?
                ?: missing(R.id.upcoming_alarms_notification_offset_list)
        ViewFinder.find(R.id.upcoming_alarms_notification_title, view) as RoundedConstraintLayout?
            ?: missing(R.id.upcoming_alarms_notification_title)
        ViewFinder.find(R.id.use_alt_mission, view) as RoundedTextView?
            ?: missing(R.id.use_alt_mission)
        ViewFinder.find(R.id.use_alt_mission_description, view) as MaterialTextView?
            ?: missing(R.id.use_alt_mission_description)
        val useAltMissionSwitch = ViewFinder.find(R.id.use_alt_mission_switch, view) as MaterialSwitch?
            ?: missing(R.id.use_alt_mission_switch)
        ViewFinder.find(R.id.use_built_in_speaker, view) as RoundedTextView?
            ?: missing(R.id.use_built_in_speaker)
        ViewFinder.find(R.id.use_built_in_speaker_description, view) as MaterialTextView?
            ?: missing(R.id.use_built_in_speaker_description)
        val useBuiltInSpeakerSwitch = ViewFinder.find(R.id.use_built_in_speaker_switch, view) as MaterialSwitch?
            ?: missing(R.id.use_built_in_speaker_switch)
        ViewFinder.find(R.id.use_mission_sfx, view) as RoundedTextView?
            ?: missing(R.id.use_mission_sfx)
        ViewFinder.find(R.id.use_mission_sfx_description, view) as MaterialTextView?
            ?: missing(R.id.use_mission_sfx_description)
        val useMissionSfxSwitch = ViewFinder.find(R.id.use_mission_sfx_switch, view) as MaterialSwitch?
            ?: missing(R.id.use_mission_sfx_switch)
        val useUpcomingAlarmsNotificationSwitch =
            ViewFinder.find(R.id.use_upcoming_alarms_notification_switch, view) as MaterialSwitch?
                ?: missing(R.id.use_upcoming_alarms_notification_switch)

        // This cast assumes the layout root is a NestedScrollView; any other root throws
        // ClassCastException.
        val root = view as NestedScrollView
        binding = AlarmSettingsBinding(
            root,
            missionTimeLimitDecrease,
            missionTimeLimitIncrease,
            missionTimeLimitValue,
            playAlarmMissionsSwitch,
            upcomingAlarmsNotificationOffsetList,
            useAltMissionSwitch,
            useBuiltInSpeakerSwitch,
            useMissionSfxSwitch,
            useUpcomingAlarmsNotificationSwitch
        )
        DimensionUtils.adjust(root)
        return binding!!.root
    }

    /**
     * Clearing binding drops the reference to the destroyed view hierarchy while the fragment
     * instance may live on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding!!.useBuiltInSpeakerSwitch) {
            // The default true applies only when the key has never been written. Each switch below
            // has its own default, which must match wherever else the same key is read.
            isChecked = d_2.sharedPreferences.getBoolean("use_built_in_speaker", true)
            // Skips the thumb animation, so the restored state shows at once instead of animating
            // when the screen opens.
            jumpDrawablesToCurrentState()
            // The listener is attached after isChecked is set, so restoring the stored value does
            // not fire it.
            setOnCheckedChangeListener(SettingsToggleListener(0))
        }
        with(binding!!.playAlarmMissionsSwitch) {
            isChecked = d_2.sharedPreferences.getBoolean("play_alarm_missions", false)
            jumpDrawablesToCurrentState()
            setOnCheckedChangeListener(SettingsToggleListener(1))
        }
        with(binding!!.useMissionSfxSwitch) {
            isChecked = d_2.sharedPreferences.getBoolean("use_mission_sfx", true)
            jumpDrawablesToCurrentState()
            setOnCheckedChangeListener(SettingsToggleListener(2))
        }
        with(binding!!.useAltMissionSwitch) {
            isChecked = d_2.sharedPreferences.getBoolean("use_alt_mission", true)
            jumpDrawablesToCurrentState()
            setOnCheckedChangeListener(SettingsToggleListener(3))
        }
        with(binding!!.useUpcomingAlarmsNotificationSwitch) {
            isChecked = d_2.sharedPreferences.getBoolean("use_upcoming_alarms_notification", false)
            jumpDrawablesToCurrentState()
            // Unlike the four switches above, which use SettingsToggleListener with codes 0 to 3,
            // this one receives the fragment itself along with code 5.
            setOnCheckedChangeListener(ToggleCheckedListener(this@AlarmSettingsFragment, 5))
        }
        // Runs before the buttons get their listeners, so the value text and enabled states
        // already match the stored limit when the screen first shows.
        updateMissionTimeLimit()
        // Codes 0 and 1 pick decrease and increase, and both listeners receive this fragment.
        binding!!.missionTimeLimitDecrease.setOnClickListener(MissionTimeLimitListener(this, 0))
        binding!!.missionTimeLimitIncrease.setOnClickListener(MissionTimeLimitListener(this, 1))
        binding!!.upcomingAlarmsNotificationOffsetList.run {
            adapter = offsetAdapter
            // With no item animator, a change in selection redraws at once rather than
            // cross-fading.
            itemAnimator = null
            with(GroupedItemDecoration(context)) {
                addItemDecoration(this)
            }
        }
        // One option is built per minute count, each with its value as the count in string form,
        // e.g. "15". The header item is then inserted at index 0, so the options sit at positions
        // 1, 2 and 3.
        val offsetItems = listOf(5, 15, 30)
            .map { OptionItem("$it", 2, getString(R.string.st_upcoming_alarms_notification_minutes, it), "$it") }
            .toMutableList()
            .apply { add(0, OptionItem(1, getString(R.string.st_upcoming_alarms_notification_offset), 8)) }
        offsetAdapter.setItems(offsetItems)
        // If nothing matches, indexOfFirst returns -1, which becomes null, and the adapter's
        // selection is left unchanged.
        offsetItems
            .indexOfFirst {
                // The stored interval is read as an int (default -1) and turned into a string to
                // compare with option values. For example, a stored 30 becomes "30" and matches
                // position 3.
                it.value == d_2.sharedPreferences.getInt("upcoming_alarms_notification_interval", -1).toString()
            }
            .let { if (it < 0) null else it }
            ?.let { offsetAdapter.setSelectedPosition(it) }
        // Uses the same key and default as the upcoming-notification switch, so the options start
        // enabled only when that switch was stored as on.
        offsetAdapter.setOptionsEnabled(d_2.sharedPreferences.getBoolean("use_upcoming_alarms_notification", false))
    }

    /**
     * Reads the limit (default 30 seconds) and shows it. Decrease is disabled at 10 or below and
     * increase at 120 or above; for example, 10 disables decrease and keeps increase enabled. It
     * does not clamp the stored value, and it needs binding, so call it only while the view
     * exists.
     */
    fun updateMissionTimeLimit() {
        val seconds = d_2.sharedPreferences.getInt("mission_time_limit", 30)
        binding!!.missionTimeLimitValue.text = getString(R.string.st_mission_time_limit_seconds, seconds)
        binding!!.missionTimeLimitDecrease.isEnabled = seconds > 10
        binding!!.missionTimeLimitIncrease.isEnabled = seconds < 120
    }
}
