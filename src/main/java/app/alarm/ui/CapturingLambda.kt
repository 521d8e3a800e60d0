package app.alarm.ui

import android.view.View
import android.widget.ImageView
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.data.Alarm
import missiondata.MissionName

/**
 * Fills an alarm row's indicator (kind 6): the icon of the alarm's first mission, or a bell for
 * an alarm that only has a name.
 */
class CapturingLambda(val kind: Int, val binding: Any?, val alarm: Alarm) : (View) -> Unit {
    override fun invoke(view: View) {
        val task = alarm.missions.takeIf { alarm.hasMissions }?.firstOrNull()
            ?.let { mission -> MissionName.missionTasks.firstOrNull { it.id == mission.missionTask } }
        (view as? ImageView)?.setImageResource(task?.icon ?: R.drawable.ds_ic_outline_bell)
    }
}
