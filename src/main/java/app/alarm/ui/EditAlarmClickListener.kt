package app.alarm.ui

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.fragment.EditAlarmFragment

/**
 * Edit screen buttons. Kind 2 saves: the alarm goes (enabled) to the shared view model, whose
 * observer on the alarm list stores it, and the screen closes. The other kinds open a settings
 * screen for the alarm being edited: 0 snooze, 1 wake-up check, 3 missions, 4 ringtone,
 * 5 vibration; each returns its result under KEY_ALARM_RESULT.
 */
class EditAlarmClickListener(val fragment: EditAlarmFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 2) {
            val alarm = fragment.newAlarm.copy(isEnabled = true)
            fragment.viewModel.events.value = alarm
            com.bumptech.glide.d_2.d.edit().putBoolean("did_user_set_first_alarm", true).apply()
            fragment.findNavController().navigateUp()
            return
        }
        val destination = when (kind) {
            0 -> R.id.navigation_select_snooze
            1 -> R.id.navigation_select_wake_up_check
            3 -> R.id.navigation_select_mission
            4 -> R.id.navigation_select_ringtone
            else -> R.id.navigation_select_vibration
        }
        fragment.findNavController().navigate(destination, bundleOf("KEY_ALARM" to fragment.newAlarm))
    }
}
