package ui

import android.os.CountDownTimer
import io.pelsalor.superalarm.fragment.BriefingDayFragment
import io.pelsalor.superalarm.fragment.BriefingNightFragment

/**
 * Closes a briefing screen on its own after a minute (kind 1 day, 2 night), as its close button
 * does: the alarm activity is told to leave the briefing.
 */
class BriefingCountDownTimer(val kind: Int, val fragment: Any) : CountDownTimer(60_000L, 1_000L) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        val viewModel = if (kind == 1) {
            (fragment as BriefingDayFragment).viewModel
        } else {
            (fragment as BriefingNightFragment).viewModel
        }
        viewModel.fourthSnoozeOptions.k(null)
    }
}
