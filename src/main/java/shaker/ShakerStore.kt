package shaker

import io.pelsalor.lib.mission.data.Shaker

/** The shakers offered by the shake mission, set by MissionManagersInitializer. */
object ShakerStore {
    var shakers: List<Shaker> = emptyList()
}
