package app.mission.ui

import androidx.fragment.app.Fragment
import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.lib.mission.fragment.MissionFragment

/** A mission screen's mission (its KEY_MISSION argument) and the way to report it done to the host. */
class MissionHolder(private val fragment: Fragment) {
    val value: Mission by fragment.argument()

    fun onComplete() {
        (fragment.parentFragment as? MissionFragment)?.finishMission()
    }
}
