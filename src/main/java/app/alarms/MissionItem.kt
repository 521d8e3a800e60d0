package app.alarms

import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.lib.mission.data.MissionTask

/** A row of the edit screen's mission list: viewType 2 is a mission, 1 the add button. */
data class MissionItem(
    @JvmField val viewType: Int,
    @JvmField val mission: Mission?,
    @JvmField val task: MissionTask?,
    @JvmField val subtitle: String?,
)
