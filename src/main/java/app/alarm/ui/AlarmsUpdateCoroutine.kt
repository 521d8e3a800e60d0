package app.alarm.ui

import android.view.View
import alarms.AlarmListItem
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.fragment.AlarmsFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Updates the alarm list screen. Tag 0 shows the header only when there are alarms and
 * updates the next alarm text; any other tag submits the alarms to the adapter,
 * updates the empty state of the binding and refreshes the options menu.
 */
class AlarmsUpdateCoroutine(private val fragment: AlarmsFragment,
                            private val alarms: List<*>,
                            private val payload: Any?,
                            private val tag: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { when (tag) {
        0 -> { fragment.binding!!.header.root.setVisibility(if (alarms.isNotEmpty()) View.VISIBLE else View.GONE)
            // Here payload must be an Alarm, or the cast throws.
            fragment.updateNextAlarmText(payload as Alarm?) }
        else -> { fragment.alarmListAdapter.submitList(alarms as List<AlarmListItem>)
            // The empty state comes from payload, not from alarms. The safe call skips it when the
            // view is gone, even though submitList has already run.
            fragment.binding?.apply { expanded = !(payload as List<*>).isNotEmpty(); B0() }
            fragment.requireActivity().invalidateOptionsMenu() }
        }
    }
}
