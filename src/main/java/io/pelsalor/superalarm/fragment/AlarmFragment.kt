/*
 * Shows the ringing screen for the alarm passed in the fragment arguments. It displays the current
 * time and full date, snooze buttons labelled with the snooze interval, and a badge that can carry
 * an audio-routing warning or a power-off guard notice. Dismiss, snooze and edit clicks go to a
 * SnoozeViewModel shared at activity scope, and that model's snooze count drives the repeat button
 * label. The clock text is refreshed by an ACTION_TIME_TICK receiver that is registered in
 * onResume and unregistered in onPause, so those two calls must stay paired.
 */
package io.pelsalor.superalarm.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import audio.isBluetoothA2dpOn
import yj.MembershipCache
import app.databinding.AlarmBaseBinding
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.data.Alarm
import java.text.DateFormat
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean
import permission.isPowerOffGuardGranted
import util.ViewBindings
import app.alarm.ui.MultiActionFunction
import app.briefing.SnoozeViewModel

class AlarmFragment : Fragment() {
    val alarm: Alarm by lazy {
        // The "KEY_ALARM" argument is required. A missing or null value throws on first access.
        requireArguments().getParcelable<Alarm>("KEY_ALARM")!!
    }
    /**
     * getTimeFormat follows the device's 12/24-hour setting, and being lazy it only needs the
     * context once the fragment is attached.
     */
    private val timeFormat: DateFormat by lazy {
        android.text.format.DateFormat.getTimeFormat(requireContext())
    }
    private val dateFormat: DateFormat by lazy {
        DateFormat.getDateInstance(DateFormat.FULL)
    }
    /**
     * Non-null only between onCreateView and onDestroyView, so code that can run outside that
     * span, such as updateTimeDisplay, must use binding?.
     */
    var binding: AlarmBaseBinding? = null
    /**
     * Scoped to the activity, so this fragment and AlarmSnoozeFragment in the same activity share
     * one instance and its snooze count.
     */
    val viewModel: SnoozeViewModel by activityViewModels()
    val handled = AtomicBoolean(false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_alarm, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * ACTION_TIME_TICK arrives once a minute and can only be received by a receiver registered at
     * runtime, which is why it is registered here rather than declared statically.
     */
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
        // onCreateView has already set binding before onViewCreated runs, so the !! holds here.
        with(binding!!) {
            this.alarm = this@AlarmFragment.alarm
            this.enabled = this@AlarmFragment.alarm.hasMissions
            // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. For example,
            // a count of 1 with snoozeRepeatCount 3 fills the label string with 1 and 3.
            viewModel.snoozeCountState.observe(viewLifecycleOwner) {
                repeatButton.text =
                    getString(R.string.attempt_count_before_module, it, this@AlarmFragment.alarm.snoozeRepeatCount)
                // Snoozing is offered while the count is below the alarm's repeat count.
                app.alarm.ui.AlarmFragmentAction(this@AlarmFragment, 2).invoke(it)
            }
            // The first interval argument picks the plural form and the second fills it; an
            // interval of 5 selects the plural form and inserts 5.
            val snoozeText = resources.getQuantityString(
                R.plurals.snooze_for_minutes, this@AlarmFragment.alarm.snoozeInterval,
                this@AlarmFragment.alarm.snoozeInterval
            )
            deleteButton.text = snoozeText
            // LiveData only delivers to viewLifecycleOwner once it is started, which happens after
            // onViewCreated, so a current count value will later replace this label with the count
            // text.
            repeatButton.text = snoozeText
            val audioManager = ContextCompat.getSystemService(requireContext(), AudioManager::class.java)
            // Without an AudioManager both checks fall back to false, which keeps the warning
            // hidden.
            val bluetoothActive = if (audioManager != null) isBluetoothA2dpOn(audioManager) else false
            val streamMuted = audioManager?.isStreamMute(AudioManager.STREAM_MUSIC) ?: false
            // Warn when the alarm would play through a connected device instead of the built-in speaker
            val showA2DPWarning = bluetoothActive &&
                !com.bumptech.glide.d_2.d.getBoolean("use_built_in_speaker", true) && !streamMuted
            ViewBindings.setVisible(badge, showA2DPWarning) { MultiActionFunction(0)(badge) }
            // The A2DP warning and the power-off guard notice share the same badge. The power-off
            // check runs only when the A2DP warning is hidden, so the A2DP warning takes precedence.
            if (!showA2DPWarning) {
                val context = requireContext()
                // The notice needs both the overlay permission and the power-off guard grant; if
                // either is missing it stays hidden.
                val powerOffGuardAvailable = Settings.canDrawOverlays(context) && isPowerOffGuardGranted(context)
                val showPowerOffGuardNotice =
                    com.bumptech.glide.d_2.d.getBoolean("use_power_off_guard", false) && powerOffGuardAvailable
                ViewBindings.setVisible(badge, showPowerOffGuardNotice) { MultiActionFunction(1)(badge) }
            }
            dismissButton.setOnClickListener { viewModel.onDismissClick() }
            val snoozeClickListener = View.OnClickListener { viewModel.onSnoozeClick() }
            // The delete and repeat buttons share one listener, so both trigger a snooze.
            arrayOf(deleteButton, repeatButton).forEach {
                it.setOnClickListener(snoozeClickListener)
            }
            val editClickListener = View.OnClickListener { viewModel.onEditClick() }
            editButton.setOnClickListener(editClickListener)
            // The edit and toggle buttons share one listener that forwards to onEditClick.
            toggleButton.setOnClickListener(editClickListener)
            // Each membership change shows or hides the ad banner (the alarm graph has no billing
            // screen); the flag lets the banner load once.
            MembershipCache.hasGainedPremium.observe(viewLifecycleOwner) {
                app.alarm.ui.AlarmFragmentAction(this@AlarmFragment, 0).invoke(it)
            }
        }

        // Fills in the time right away; otherwise the text would stay empty until the first tick,
        // up to a minute later.
        updateTimeDisplay()
    }

    private fun updateTimeDisplay() {
        // Reads the current time in the default time zone on every call, so each tick shows a
        // fresh value.
        val localTime = Calendar.getInstance()
        binding?.run {
            dateText.text = timeFormat.format(localTime.time)
            noticeText.text = dateFormat.format(localTime.time)
        }
    }
}
