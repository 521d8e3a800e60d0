/*
 * Shows the snooze countdown for the alarm passed in the fragment arguments. A countdown timer
 * runs alongside a divider whose alpha fades from 1 to 0 over the snooze interval, and the screen
 * also shows the current time and full date. Cancel and snooze clicks go to a SnoozeViewModel
 * shared at activity scope. The time text refreshes on ACTION_TIME_TICK only while the fragment is
 * resumed, and the animator is cancelled in onDestroyView together with releasing the binding.
 */
package io.pelsalor.superalarm.fragment

import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import yj.MembershipCache
import app.databinding.SnoozeBaseBinding
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.data.Alarm
import java.text.DateFormat
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean
import app.alarm.ui.FragmentCountDownTimer
import app.briefing.SnoozeViewModel

class AlarmSnoozeFragment : Fragment() {
    private val alarm: Alarm by lazy {
        requireArguments().getParcelable<Alarm>("KEY_ALARM")!!
    }
    private val timeFormat: DateFormat by lazy {
        android.text.format.DateFormat.getTimeFormat(requireContext())
    }
    private val dateFormat: DateFormat by lazy {
        DateFormat.getDateInstance(DateFormat.FULL)
    }
    var binding: SnoozeBaseBinding? = null
    val viewModel: SnoozeViewModel by activityViewModels()
    /**
     * Kept so that onDestroyView can cancel it; otherwise the animator would keep firing its
     * update listener for the full interval after the view is gone.
     */
    private var countdownAnimator: ValueAnimator? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_alarm_snooze, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Cancelling after binding is nulled is harmless, because the update listener reads
        // binding?. and simply skips when it is null.
        countdownAnimator?.cancel()
        countdownAnimator = null
    }

    private val timeTickReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            updateTimeDisplay()
        }
    }

    override fun onResume() {
        super.onResume()
        requireContext().registerReceiver(timeTickReceiver, IntentFilter(Intent.ACTION_TIME_TICK))
    }

    override fun onPause() {
        super.onPause()
        requireContext().unregisterReceiver(timeTickReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding!!) {
            this.snoozed = alarm.hasMissions
            cancelButton.setOnClickListener { viewModel.onCancelClick() }
            snoozeButton.setOnClickListener { viewModel.onSnoozeClick() }
            // The duration is snoozeInterval minutes times 60,000 ms, so 5 minutes becomes 300,000
            // ms. The timer is bound to viewLifecycleOwner, so a new view starts a new timer.
            FragmentCountDownTimer(
                alarm.snoozeInterval * DateUtils.MINUTE_IN_MILLIS,
                this@AlarmSnoozeFragment,
                requireContext(),
            ).start(viewLifecycleOwner)
            // Runs from 1 to 0 over the whole snooze interval
            countdownAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                // Uses the same millisecond duration as the timer, so the fade ends when the
                // countdown ends.
                duration = alarm.snoozeInterval * DateUtils.MINUTE_IN_MILLIS
                interpolator = LinearInterpolator()
                // Alpha follows the remaining fraction linearly; halfway through a 5-minute snooze
                // the value is 0.5 and the divider is half transparent.
                addUpdateListener { animation ->
                    binding?.divider?.alpha = animation.animatedValue as Float
                }
            }.apply {
                start()
            }
            // Mirroring the divider in right-to-left layouts keeps its direction consistent with
            // the reading order.
            if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                divider.scaleX = -1f
            }
            // This flag is local to this view, so each newly created view may load the ad banner
            // once; membership changes show or hide it (the alarm graph has no billing screen).
            val handled = AtomicBoolean(false)
            MembershipCache.hasGainedPremium.observe(viewLifecycleOwner) {
                app.alarm.ui.AdVisibilityCallback(this@AlarmSnoozeFragment, handled).invoke(it)
            }
        }

        updateTimeDisplay()
    }

    private fun updateTimeDisplay() {
        val localTime = Calendar.getInstance()
        // The safe call skips the update when a tick arrives while no view exists.
        binding?.run {
            dateText.text = timeFormat.format(localTime.time)
            progressText.text = dateFormat.format(localTime.time)
        }
    }
}
