/*
 * Shows the night briefing, with the same setup as the day briefing. It binds the Alarm from the
 * arguments, starts a briefing countdown timer, and writes a greeting and tinted icon for the time
 * of day into the memo view. It also mirrors the briefing view in right-to-left layouts.
 * Membership changes go to AlarmCallbacks with two view-scoped flags. onPause resets
 * fourthSnoozeOptions on the shared SnoozeViewModel unless shouldResetState is true. onDestroyView
 * drops the binding and cancels the timer.
 */
package io.pelsalor.superalarm.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.briefing.SnoozeViewModel
import databinding.BriefingNightBinding
import helper.BootRestorer
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.data.Alarm
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean
import yj.MembershipCache
import app.alarm.ui.ActionClickListener
import app.alarm.ui.AlarmCallbacks
import app.alarm.ui.ArgumentLambda
import ui.BriefingCountDownTimer
import app.alarm.ui.FunctionObserver2
import util.DimensionUtils

/**
 * 하루요약 화면 (Fragment)
 * - 인사말 표시
 */

class BriefingNightFragment : Fragment() {
    var binding: BriefingNightBinding? = null
    var countDownTimer: CountDownTimer? = null
    /**
     * Read in onPause: while it stays false, each pause passes null to fourthSnoozeOptions.k.
     */
    var shouldResetState: Boolean = false
    /**
     * Resolved lazily on first access in onViewCreated; the cast throws if the value is not an
     * Alarm.
     */
    val alarm: Alarm by lazy { ArgumentLambda<Any?>(this, 2).invoke() as Alarm }

    val viewModel: SnoozeViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_briefing_night, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onPause() {
        super.onPause()
        if (!shouldResetState) {
            viewModel.fourthSnoozeOptions.k(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.apply {
            this.alarm = this@BriefingNightFragment.alarm
        }
        val handled = AtomicBoolean(false)
        // Two separate flags, both created anew with each view, are handed to AlarmCallbacks along
        // with this fragment.
        val secondHandled = AtomicBoolean(false)
        MembershipCache.membershipObservable.observe(viewLifecycleOwner, FunctionObserver2(AlarmCallbacks(this, handled, secondHandled, 0), 2))

        // Cancels a timer from an earlier view before a new one is started.
        countDownTimer?.cancel()
        countDownTimer = BriefingCountDownTimer(2, this).start()

        context?.let {
            // Hour of day 0–23 in the default time zone; for example, 18 picks the evening
            // greeting and icon, while 21–23 and 0–4 map to night.
            val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            val greeting = it.getString(when (hour) {
                in 5..11 -> R.string.briefing_greeting_morning
                in 12..16 -> R.string.briefing_greeting_afternoon
                in 17..20 -> R.string.briefing_greeting_evening
                else -> R.string.briefing_greeting_night
            })
            val drawable = ContextCompat.getDrawable(it, when (hour) {
                in 5..11 -> R.drawable.ic_briefing_morning
                in 12..16 -> R.drawable.ic_briefing_afternoon
                in 17..20 -> R.drawable.ic_briefing_evening
                else -> R.drawable.ic_briefing_night
            })
            // Skipped when the icon can't be loaded, so no greeting text is set in that case.
            drawable?.apply {
                setLayoutDirection(it.resources.configuration.layoutDirection)
                // A new Drawable's bounds start empty, so its intrinsic size is applied before it
                // is embedded in the text.
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                setTint(DimensionUtils.resolveColor(it, R.attr.colorPrimary, Color.BLACK))

                // The spacing passed with the icon is 6 dp for left-to-right layouts and 12 dp for
                // any other direction.
                val dpToPx = if (it.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                    DimensionUtils.dpToPx(it, 6f)
                } else {
                    DimensionUtils.dpToPx(it, 12f)
                }
                binding!!.memoView.text = BootRestorer.textWithDrawable("$greeting *", this, dpToPx)
            }

            // Only right-to-left layouts flip the briefing view horizontally; otherwise its scaleX
            // keeps the value from the layout.
            if (it.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                binding!!.briefingView.scaleX = -1f
            }
        }

        binding!!.actionButton.setOnClickListener(ActionClickListener(this, 1))
    }
}
