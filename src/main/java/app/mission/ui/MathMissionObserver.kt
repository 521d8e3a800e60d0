package app.mission.ui

import androidx.lifecycle.Observer

/** Math mission observers: kind 0 shows a new problem for the mission, kind 1 turns the answer keys on or off. */
class MathMissionObserver(private val fragment: MathMissionFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (fragment.binding == null) return
        when (kind) {
            0 -> MissionQuizUpdater(fragment, 0)(value)
            else -> MissionQuizUpdater(fragment, 1)(value == true)
        }
    }
}
