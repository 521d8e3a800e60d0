package app.alarm.ui

import adapter.AdapterConfig
import alarms.AlarmsAdapter
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.fragment.AlarmsFragment

/** The alarm list of AlarmsFragment: row clicks open the editor, the switch toggles the alarm. */
class AlarmsFragmentAdapter(val fragment: AlarmsFragment) : AlarmsAdapter(AdapterConfig(ITEM_CALLBACK)) {
    fun onClickAlarm(view: View, alarm: Alarm) {
        fragment.findNavController().navigate(R.id.navigation_edit_alarm, bundleOf("KEY_ALARM" to alarm))
    }

    /** Remembers the long-pressed row, which the context menu then acts on. */
    fun onLongClickAlarm(position: Int) {
        anchor = position
    }

    fun onEnabledChangeAlarm(view: View, alarm: Alarm, isChecked: Boolean) {
        fragment.setAlarmEnabled(alarm, isChecked)
    }
}
