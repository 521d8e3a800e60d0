/*
 * Timer that updates one of three fragments, where the constructor used fixes id and the arguments
 * passed to LifecycleTimer. Each onTick and onComplete branches on id: 0 writes the tick as
 * elapsed time on the snooze screen, 1 refreshes the edit screen's time and date labels, and 2
 * updates the wake-up check's progress bar and counter. Each branch casts fragment back to the
 * type its constructor accepted, so id and fragment must stay paired.
 */
package app.alarm.ui

import android.content.Context
import android.text.format.DateUtils
import androidx.fragment.app.Fragment
import app.alarm.LifecycleTimer
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView
import io.pelsalor.superalarm.fragment.AlarmSnoozeFragment
import io.pelsalor.superalarm.fragment.EditAlarmFragment
import io.pelsalor.superalarm.fragment.WakeUpCheckFragment
import java.util.Locale

class FragmentCountDownTimer : LifecycleTimer {
    val fragment: Fragment
    /**
     * Only 0, 1 or 2, set by the constructor used.
     */
    val id: Int

    constructor(tick: Long, fragment: AlarmSnoozeFragment, context: Context) : super(context, tick, 1000L, false) {
        this.fragment = fragment
        this.id = 0
    }

    constructor(fragment: EditAlarmFragment, context: Context) : super(context, Long.MAX_VALUE, 60000L, true) {
        this.fragment = fragment
        this.id = 1
    }

    constructor(fragment: WakeUpCheckFragment, context: Context) : super(context, 100000L, 1000L, false) {
        this.fragment = fragment
        this.id = 2
    }

    /**
     * Ids 0 and 2 replace the base completion with their own call, and only id 1 reaches
     * super.onComplete.
     */
    override fun onComplete() {
        when (id) {
            0 -> {
                val fragment = this.fragment as AlarmSnoozeFragment
                com.bumptech.glide.d_2.R(fragment).q()
            }
            2 -> {
                val fragment = this.fragment as WakeUpCheckFragment
                com.bumptech.glide.d_2.R(fragment).q()
            }
            else -> {
                super.onComplete()
                return
            }
        }
    }

    override fun onTick(tick: Long) {
        when (id) {
            0 -> {
                val fragment = this.fragment as AlarmSnoozeFragment
                val binding = fragment.binding!!
                // The tick is divided by 1000 before formatting, so 65000 becomes 65 and shows as
                // 01:05.
                binding.snoozeTime.setText(DateUtils.formatElapsedTime(tick / 1000))
            }
            1 -> {
                val fragment = this.fragment as EditAlarmFragment
                fragment.updateTimeLabel()
                fragment.updateDateLabel()
            }
            else -> {
                val fragment = this.fragment as WakeUpCheckFragment
                // The wake-up check's view may already be gone, so a null binding skips the update
                // instead of throwing.
                val binding = fragment.binding ?: return
                val countText = binding.alarmAgainSoon as MaterialTextView
                val progressIndicator = binding.remainingProgress as LinearProgressIndicator
                val seconds = com.bumptech.glide.c_2.G(tick.toFloat() / 1000)
                progressIndicator.setProgressCompat(seconds, true)
                // The progress bar and the text are fed the same seconds value, so they stay in
                // step.
                countText.text = String.format(Locale.getDefault(), "%d", seconds)
            }
        }
    }
}
