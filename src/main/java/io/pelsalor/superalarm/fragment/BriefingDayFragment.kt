/*
 * Shows the day briefing. It binds the Alarm taken from the fragment's arguments into the
 * data-binding layout and starts a briefing countdown timer. It also writes a greeting for the
 * time of day, with a tinted icon, into the memo view. All setup happens in onViewCreated.
 * onDestroyView drops the binding and cancels the timer, so the timer does not outlive the view.
 * Membership changes and action-button clicks go to shared callback classes, selected by the
 * numeric ids passed with this fragment.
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
import databinding.BriefingDayBinding
import helper.BootRestorer
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.data.Alarm
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean
import yj.MembershipCache
import app.alarm.ui.ActionClickListener
import app.alarm.ui.ArgumentLambda
import ui.BriefingCountDownTimer
import app.alarm.ui.FragmentCallback
import app.alarm.ui.FunctionObserver2
import util.DimensionUtils

/**
 * 하루요약 화면 (Fragment)
 * - 인사말 표시
 */

class BriefingDayFragment : Fragment() {
    var binding: BriefingDayBinding? = null
    var countDownTimer: CountDownTimer? = null
    /**
     * Resolved lazily on first access in onViewCreated; the cast throws if the resolved value is
     * not an Alarm.
     */
    val alarm: Alarm by lazy { ArgumentLambda<Any?>(this, 1).invoke() as Alarm }

    val viewModel: SnoozeViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_briefing_day, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.apply {
            this.alarm = this@BriefingDayFragment.alarm
        }
        val handled = AtomicBoolean(false)
        MembershipCache.membershipObservable.observe(viewLifecycleOwner, FunctionObserver2(FragmentCallback(1, this, handled), 1))

        // Cancels a timer left from an earlier view before a new one is started and stored.
        countDownTimer?.cancel()
        countDownTimer = BriefingCountDownTimer(1, this).start()

        context?.let {
            // Hour of day 0–23 in the default time zone; for example, 13 picks the afternoon
            // greeting and icon, while 21–23 and 0–4 fall through to night.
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
            // Skipped entirely when the icon can't be loaded, so the memo view keeps its previous
            // text.
            drawable?.apply {
                setLayoutDirection(it.resources.configuration.layoutDirection)
                // A new Drawable starts with empty bounds, so its intrinsic size is set before it
                // goes into the text.
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                // Tints the icon with the theme's colorPrimary, or black if the attribute can't be
                // resolved.
                setTint(DimensionUtils.resolveColor(it, R.attr.colorPrimary, Color.BLACK))

                // The spacing passed with the icon is 6 dp in left-to-right layouts and 12 dp in
                // any other direction.
                val dpToPx = if (it.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                    DimensionUtils.dpToPx(it, 6f)
                } else {
                    DimensionUtils.dpToPx(it, 12f)
                }
                // The greeting is followed by a space and a '*' before being passed, with the
                // drawable and spacing, to textWithDrawable.
                binding!!.memoView.text = BootRestorer.textWithDrawable("$greeting *", this, dpToPx)
            }
        }

        binding!!.actionButton.setOnClickListener(ActionClickListener(this, 0))
    }
}
