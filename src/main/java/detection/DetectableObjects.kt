package detection

import boot.BootRestorer
import io.pelsalor.lib.mission.data.DetectableObject

/** The objects the object mission can look for, set by MissionManagersInitializer. */
val detectableObjects: List<DetectableObject> get() = BootRestorer.detectableObjects
