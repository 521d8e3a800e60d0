package app.alarm.ui

import android.view.View
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.manager.AlarmStore

/** Undo: puts back the alarm list as it was before a bulk delete. */
class RestoreAlarmsAction(val kind: Int, val alarms: List<Alarm>) : View.OnClickListener {
    override fun onClick(view: View?) {
        AlarmStore.updateAlarms { list ->
            list.clear()
            list.addAll(alarms)
            true
        }
    }
}
