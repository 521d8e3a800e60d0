package app.mission.ui

import io.pelsalor.lib.mission.data.Mission

/** Config screen whose controls edit the working mission in place. */
abstract class MissionConfigFragment : AbstractMissionFragment() {
    val currentMission: Mission get() = mission
}
