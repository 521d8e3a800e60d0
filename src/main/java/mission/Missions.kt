package mission

import android.widget.TextView
import app.ui.text.setIcon
import io.pelsalor.lib.mission.data.MissionTask

object Missions {
    /** The mission tasks set up at start. */
    val missionTasks: List<MissionTask> get() = app.executor.DurationFactory.missionTasks

    fun setIcon(view: TextView, icon: Int, size: Int, padding: Int, atEnd: Boolean) = view.setIcon(icon, size, padding, atEnd)
}
