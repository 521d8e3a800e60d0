package missiondata

import app.executor.DurationFactory
import io.pelsalor.lib.mission.data.MissionTask

/** The mission kinds the app offers (set at startup), for names and icons of an alarm's missions. */
object MissionName {
    val missionTasks: List<MissionTask> get() = DurationFactory.missionTasks
}
