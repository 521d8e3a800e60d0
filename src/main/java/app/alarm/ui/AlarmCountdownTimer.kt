package app.alarm.ui

import android.os.CountDownTimer
import io.pelsalor.superalarm.fragment.AlarmsFragment
import io.pelsalor.superalarm.manager.AlarmStore

/** Refreshes the alarm list's "next alarm" header once a minute while a next alarm is set. */
class AlarmCountdownTimer(val kind: Int, val fragment: AlarmsFragment) : CountDownTimer(Long.MAX_VALUE, 60_000L) {
    override fun onTick(millisUntilFinished: Long) {
        if (fragment.view != null) fragment.updateNextAlarmText(AlarmStore.nextAlarm.value)
    }

    override fun onFinish() {}
}
