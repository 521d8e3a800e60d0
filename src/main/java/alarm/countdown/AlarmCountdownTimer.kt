/*
 * Shows an alarm's remaining time in a presenter's row, ticking each second through a
 * non-repeating LifecycleTimer; on completion it clears the presenter's countdown and reports the
 * row's bindingAdapterPosition through onFinished.
 */
package alarm.countdown

import android.content.Context
import app.alarm.LifecycleTimer
import io.pelsalor.superalarm.data.Alarm
import java.util.Locale
import java.util.concurrent.TimeUnit

class AlarmCountdownTimer(
    duration: Long,
    private val presenter: CountdownPresenter,
    private val alarm: Alarm,
    private val endTimeMillis: Long,
    context: Context,
) : LifecycleTimer(
    context = context,
    duration = duration,
    interval = 1000L,
    repeating = false,
) {

    override fun onComplete() {
        with(presenter) {
            countdown?.stop()
            countdown = null
            onFinished.invoke(bindingAdapterPosition)
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        with(presenter) {
            // Remaining time is read from the wall clock against endTimeMillis, not from
            // millisUntilFinished. With wakeUpCheckInterval 5 and 90,000 ms left, progress is
            // 90000/300000 × 100 = 30, and the text reads 01:30.
            val now = System.currentTimeMillis()
            val remainingMillis = endTimeMillis - now
            val progress =
                ((remainingMillis.toFloat() / TimeUnit.MINUTES.toMillis(alarm.wakeUpCheckInterval.toLong())) * 100f).toInt()

            binding.progressBar.setProgressCompat(progress, true)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(remainingMillis)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(remainingMillis) % 60
            binding.statusText.text = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }
    }
}
