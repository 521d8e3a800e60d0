/*
 * Row view holder that keeps the row's AlarmCountdownTimer in countdown. startCountdown stops any
 * earlier timer and, while the end time lies in the future, shows the detail group and makes the
 * toggle not checkable. The timer then writes into binding and clears countdown when it finishes.
 */
package alarm.countdown

import alarms.OnClickAlarmReference
import alarms.OnEnabledChangeAlarmReference
import android.view.View
import io.pelsalor.superalarm.data.Alarm
import app.databinding.TimerBaseBinding
import adapter.ViewHolderBase

class CountdownPresenter(
    val binding: TimerBaseBinding,
    val alarmStore: OnClickAlarmReference,
    @JvmField val onStart: (Int) -> Unit,
    val clock: OnEnabledChangeAlarmReference,
    val onFinished: (Int) -> Unit,
) : ViewHolderBase(binding.root) {

    var countdown: AlarmCountdownTimer? = null

    fun startCountdown(alarm: Alarm, endTimeMillis: Long?) {
        countdown?.stop()
        countdown = null
        val now = System.currentTimeMillis()
        val isRunning = endTimeMillis != null && endTimeMillis > now

        binding.detailGroup.run {
            visibility = if (isRunning) View.VISIBLE else View.GONE
            // The repeated null check lets endTimeMillis smart-cast to Long. With an end 120,000
            // ms ahead, the timer runs for 120,000 ms.
            if (isRunning && endTimeMillis != null) {
                countdown = AlarmCountdownTimer(
                    duration = (endTimeMillis - now), presenter = this@CountdownPresenter,
                    alarm = alarm, endTimeMillis = endTimeMillis, context = context,
                ).also {
                    it.start(null)
                }
            }
        }
        binding.toggle.checkable = !isRunning
    }
}
