/*
 * Step buttons for the math mission settings. Type 0 lowers count by one, type 1 raises it, type 2
 * lowers level by one, and any other type raises it. Each branch replaces fragment.mission with a
 * copy and then refreshes the matching label; for example, count 5 becomes 4 on type 0.
 */
package app.mission.ui

import android.view.View
import io.pelsalor.lib.mission.fragment.MissionMathConfigFragment

class MathConfigClickListener(private val fragment: MissionMathConfigFragment, private val type: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                fragment.mission = fragment.mission.copy(count = fragment.mission.count - 1)
                fragment.updateCountText()
            }
            1 -> {
                fragment.mission = fragment.mission.copy(count = fragment.mission.count + 1)
                fragment.updateCountText()
            }
            2 -> {
                fragment.mission = fragment.mission.copy(level = fragment.mission.level - 1)
                fragment.updateLevelText()
            }
            else -> {
                fragment.mission = fragment.mission.copy(level = fragment.mission.level + 1)
                fragment.updateLevelText()
            }
        }
    }
}
