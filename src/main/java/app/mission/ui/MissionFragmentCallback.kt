/*
 * Callbacks for MissionFragment's quiz flow. Type 0 stamps remainingTime with Clock.now and starts
 * the timer. Type 1 advances the indicator after a correct answer. Type 2 signals a wrong answer
 * with a sound and a 200 ms vibration. Type 3 chooses between the next quiz and finishing. Any
 * other type finishes immediately.
 */
package app.mission.ui

import io.pelsalor.lib.mission.fragment.MissionFragment
import io.pelsalor.lib.mission.widget.IndicatorView
import time.Clock
import util.MissionUtils

class MissionFragmentCallback(private val fragment: MissionFragment, private val type: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                fragment.remainingTime = Clock.now()
                fragment.startTimer()
            }
            1 -> {
                fragment.quizIndex = fragment.quizIndex + 1
                (fragment.binding!!.indicator as IndicatorView).setIndex(fragment.quizIndex)
                // The sound plays only when the use_mission_sfx lookup returns true; true is
                // passed as the default.
                if (com.bumptech.glide.d_2.d.getBoolean("use_mission_sfx", true)) {
                    fragment.correctMediaPlayer.start()
                }
            }
            2 -> {
                if (com.bumptech.glide.d_2.d.getBoolean("use_mission_sfx", true)) {
                    fragment.incorrectMediaPlayer.start()
                }
                MissionUtils.vibrate(fragment.requireContext(), 200L)
            }
            3 -> {
                // Here quizIndex is raised only by type 1. For example, with a count of 3, a
                // quizIndex of 2 shows the next quiz and 3 finishes the mission.
                if (fragment.quizIndex < fragment.getPreview().count) {
                    fragment.missionViewModel().showNextQuiz()
                } else {
                    fragment.finishMission()
                }
            }
            else -> {
                fragment.finishMission()
            }
        }
        return Unit
    }
}
