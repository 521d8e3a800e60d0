package alarms

import io.pelsalor.lib.mission.data.Mission

/** A row of an alarm's mission list: viewType 2 rows carry a mission, the others are headers/buttons. */
data class MissionAlarmItem(val viewType: Int, val mission: Mission?)
