package app.mission.ui

import android.view.View
import io.pelsalor.lib.mission.fragment.MissionMemoryConfigFragment

class MemoryConfigClickListener(val that: MissionMemoryConfigFragment, val method: Int) :
    View.OnClickListener {
    /**
     * Modes 0 and 1 step count down and up; mode 2 and any other value step level down and up. The
     * new value goes to updateMission unclamped.
     */
    override fun onClick(view: View?) {
        when (method) {
            0 -> that.updateMission(that.mission.copy(count = that.mission.count - 1))
            1 -> that.updateMission(that.mission.copy(count = that.mission.count + 1))
            2 -> that.updateMission(that.mission.copy(level = that.mission.level - 1))
            else -> that.updateMission(that.mission.copy(level = that.mission.level + 1))
        }
        // Refreshes only the label whose value changed.
        when (method) {
            0, 1 -> that.updateCountText()
            else -> that.updateLevelText()
        }
    }
}
