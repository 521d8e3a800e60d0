/*
 * Builds a bottom sheet where the user picks how many minutes from now a quick alarm should ring,
 * and sets its ringtone volume and vibration. onCreateView must first find every view and store
 * them in binding, because all later methods read views through binding with non-null assertions.
 * Button, checkbox and slider listeners change the four private fields and redraw through
 * setOffsetMinutes or refreshVolumeControls. Stored preferences seed the volume and vibration
 * fields. Save passes the current field values to the shared activity view model and closes the
 * sheet.
 */
package app.alarm.ui

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.GridLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.alarm.databinding.AlarmSettingsBinding
import app.briefing.QuickAlarmViewModel
import com.bumptech.glide.sharedPreferences
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView
import io.pelsalor.superalarm.R
import java.text.SimpleDateFormat
import java.util.Calendar

class QuickAlarmSheet : BottomSheetDialogFragment() {
    /**
     * Minutes from now until the alarm rings. setOffsetMinutes caps it at 1440, and zero means
     * nothing is chosen yet, so save stays disabled.
     */
    private var offsetMinutes = 0
    private var volumeEnabled = true
    /**
     * Integer copy of the slider position. It starts at 100 and is replaced from preferences in
     * onViewCreated.
     */
    private var volumeLevel = 100
    private var vibrationEnabled = true
    /**
     * Set only after every lookup in onCreateView succeeds, and cleared in onDestroyView, so the
     * binding accesses elsewhere need the view to be alive.
     */
    private var binding: AlarmSettingsBinding? = null
    private val viewModel: QuickAlarmViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_quick_alarm_sheet,
            container,
            false
        )

        // Looks up every required view in order; the first missing one is reported below
        var id = R.id.alarm_offset
        run {
            val alarmOffset = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.alarm_time
            val alarmTime = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.divider
            val divider = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.enable_ringtone_volume
            val enableRingtoneVolume = ViewBindings.findChildViewById<CheckBox>(view, id) ?: return@run
            id = R.id.enable_vibration_amplitude
            val enableVibrationAmplitude = ViewBindings.findChildViewById<CheckBox>(view, id) ?: return@run
            // The inflated root is cast directly, so a root of another type throws here instead of
            // reaching the missing-view error below.
            val root = view as ConstraintLayout
            id = R.id.plus_10m
            // These views are only checked for presence, since the binding keeps no field for
            // them.
            ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = R.id.plus_15m
            ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = R.id.plus_1m
            ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = R.id.plus_30m
            ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = R.id.plus_5m
            ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = R.id.plus_60m
            ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = R.id.plus_container
            val plusContainer = ViewBindings.findChildViewById<GridLayout>(view, id) ?: return@run
            id = R.id.quick_alarm
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.reset_alarm_offset
            val resetAlarmOffset = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = R.id.ringtone_volume
            val ringtoneVolume = ViewBindings.findChildViewById<Slider>(view, id) ?: return@run
            id = R.id.save
            val save = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = R.id.volume_vibration_container
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run

            binding = AlarmSettingsBinding(
                root,
                alarmOffset,
                alarmTime,
                divider,
                enableRingtoneVolume,
                enableVibrationAmplitude,
                plusContainer,
                resetAlarmOffset,
                ringtoneVolume,
                save
            )

            // Because run is inline, this return leaves onCreateView itself, so the throw below is
            // skipped.
            return root
        }

        // Reached only when a lookup returned null. id still names that view, because each id is
        // assigned before its lookup.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so they do not outlive the view.
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val sheetDialog = dialog as BottomSheetDialog
        sheetDialog.behavior.K = false

        (binding!!.resetAlarmOffset as MaterialButton).setOnClickListener {
            setOffsetMinutes(0)
        }

        // Zero hides the reset button, blanks the ring time and disables save until a minute
        // button is pressed.
        setOffsetMinutes(0)

        (binding!!.plusContainer as GridLayout).children.filterIsInstance<Button>().forEach { btn ->
            val min = Integer.parseInt(btn.tag.toString())

            // Each button's tag holds its minute count as text, and it is parsed just above. A
            // missing or non-numeric tag makes parseInt throw.
            btn.text = getString(
                R.string.quick_alarm_in,
                getString(R.string.quick_alarm_time_format_minutes, min)
            )

            btn.setOnClickListener {
                // Adds to the running total instead of replacing it. Pressing 30 and then 15 gives
                // 45, and the sum is capped at 24 hours.
                setOffsetMinutes(offsetMinutes + min)
            }
        }

        (binding!!.enableRingtoneVolume as CheckBox).setOnClickListener {
            // refreshVolumeControls then enables or disables the slider to match the checkbox.
            volumeEnabled = (it as CheckBox).isChecked
            refreshVolumeControls()
        }

        (binding!!.ringtoneVolume as Slider).addOnChangeListener { _, value, _ ->
            volumeLevel = value.toInt()
        }

        (binding!!.enableVibrationAmplitude as CheckBox).setOnClickListener {
            vibrationEnabled = (it as CheckBox).isChecked
        }

        // A stored value overrides the field default, and each key falls back to true or 100 when
        // absent.
        volumeEnabled = sharedPreferences.getBoolean("quick_alarm_volume_enabled", true)
        refreshVolumeControls()

        vibrationEnabled = sharedPreferences.getBoolean("quick_alarm_vibration_enabled", true)
        (binding!!.enableVibrationAmplitude as CheckBox).isChecked = vibrationEnabled

        volumeLevel = sharedPreferences.getInt("quick_alarm_volume_level", 100)
        // A second refresh is needed because the one above ran before volumeLevel was loaded. This
        // call moves the slider to the stored level.
        refreshVolumeControls()

        (binding!!.save as MaterialButton).setOnClickListener {
            // Sends the field values, which the listeners keep in sync, rather than reading the
            // views again.
            viewModel.addQuickAlarm(offsetMinutes, volumeEnabled, volumeLevel, vibrationEnabled)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Stores the offset and redraws the offset label, the ring time, the reset button's visibility
     * and whether save is enabled.
     */
    infix fun setOffsetMinutes(offInMin: Int) {
        // 1500 becomes 1440, so the target is at most one day ahead.
        offsetMinutes = offInMin.coerceAtMost(24 * 60)

        // There are three label forms. 45 shows only minutes, 120 shows only hours (2), and 90
        // shows 1 hour plus 30 minutes.
        val format = if (offsetMinutes / 60 == 0) {
            getString(
                R.string.quick_alarm_in,
                getString(R.string.quick_alarm_time_format_minutes, offsetMinutes % 60)
            )
        } else if (offsetMinutes % 60 == 0) {
            getString(
                R.string.quick_alarm_in,
                getString(R.string.quick_alarm_time_format_hours, offsetMinutes / 60)
            )
        } else {
            getString(
                R.string.quick_alarm_in_more,
                getString(R.string.quick_alarm_time_format_hours, offsetMinutes / 60),
                getString(R.string.quick_alarm_time_format_minutes, offsetMinutes % 60)
            )
        }

        (binding!!.alarmOffset as MaterialTextView).text = format

        if (offsetMinutes > 0) {
            (binding!!.resetAlarmOffset as MaterialButton).visibility = View.VISIBLE

            // Two separate instances are needed because target is shifted while now keeps the
            // current time for the day comparison.
            val now = Calendar.getInstance()
            val target = Calendar.getInstance()

            target.add(Calendar.MINUTE, offsetMinutes)

            // The pattern follows the device's 12- or 24-hour setting, and formatting uses the
            // first locale of the current configuration.
            val pattern = if (DateFormat.is24HourFormat(requireActivity()))
                getString(R.string.time_format_24) else getString(R.string.quick_alarm_time_format_12)
            val time = SimpleDateFormat(
                pattern,
                resources.configuration.locales[0]
            ).format(target.time)

            (binding!!.alarmTime as MaterialTextView).text =
                if (now.get(Calendar.DAY_OF_MONTH) == target.get(Calendar.DAY_OF_MONTH))
                    // Only the day of month is compared. Since the cap keeps the target within
                    // 1440 minutes, equal day numbers mean today, and a target past midnight gets
                    // the tomorrow text.
                    getString(R.string.quick_alarm_ring, time)
                else
                    getString(R.string.quick_alarm_ring_tomorrow, time)

            (binding!!.save as MaterialButton).isEnabled = true
        } else {
            (binding!!.resetAlarmOffset as MaterialButton).visibility = View.GONE
            (binding!!.alarmTime as MaterialTextView).text = ""

            (binding!!.save as MaterialButton).isEnabled = false
        }
    }

    /**
     * Copies volumeEnabled and volumeLevel into the checkbox and slider. The slider value is
     * written only when its integer part differs, so an equal value is not set again.
     */
    fun refreshVolumeControls() {
        (binding!!.enableRingtoneVolume as CheckBox).isChecked = volumeEnabled

        (binding!!.ringtoneVolume as Slider).isEnabled = volumeEnabled

        if ((binding!!.ringtoneVolume as Slider).value.toInt() != volumeLevel) {
            (binding!!.ringtoneVolume as Slider).value = volumeLevel.toFloat()
        }
    }
}
