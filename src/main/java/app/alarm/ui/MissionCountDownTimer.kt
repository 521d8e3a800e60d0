package app.alarm.ui

import android.os.CountDownTimer
import androidx.navigation.fragment.findNavController
import io.pelsalor.lib.mission.fragment.MissionFragment

/** Counts the mission time limit down on the bar; when it runs out the mission screen is left. */
class MissionCountDownTimer(private val fragment: MissionFragment, remaining: Long) : CountDownTimer(remaining, 100L) {
    override fun onTick(millisUntilFinished: Long) {
        fragment.remainingTime = millisUntilFinished
        fragment.binding?.timeRemaining?.progress = millisUntilFinished.toInt()
    }

    override fun onFinish() {
        fragment.remainingTime = 0L
        fragment.binding?.timeRemaining?.progress = 0
        if (fragment.isAdded) fragment.findNavController().navigateUp()
    }
}
