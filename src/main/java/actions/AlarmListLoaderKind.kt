package actions

import android.view.View
import app.alarm.ui.AlarmsClickHandler
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.fragment.AlarmsFragment

/**
 * Kind 1 shows the "cancel upcoming alarms" guide while an alarm is due within the pre-alarm
 * notification interval; tapping it skips or turns off those alarms.
 */
class AlarmListLoaderKind(val alarm: Alarm?, val fragment: AlarmsFragment, val kind: Int) {
    operator fun invoke() {
        val guide = fragment.binding?.bottomBar?.root ?: return
        guide.visibility = if (alarm != null) View.VISIBLE else View.GONE
        guide.setOnClickListener(if (alarm != null) AlarmsClickHandler(fragment, 5) else null)
    }
}
