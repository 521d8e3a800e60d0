package items

import io.pelsalor.lib.mission.data.MissionTask

/** A mission choice of the onboarding list; [isAvailable] is false while it needs a membership. */
data class MissionItem(val task: MissionTask, val isAvailable: Boolean)
