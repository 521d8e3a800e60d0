package items

import io.pelsalor.lib.mission.data.MissionTask

/** A mission type of the add-mission list; [isAvailable] is false while it needs a membership. */
data class MissionAddItem(val task: MissionTask, val isAvailable: Boolean)
