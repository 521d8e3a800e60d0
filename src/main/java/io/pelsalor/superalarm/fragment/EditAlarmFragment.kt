/*
 * Builds the screen that edits one alarm, keeping the working copy in the inherited newAlarm and
 * showing it through the time picker, the weekday toggles, the date row, the name and memo inputs,
 * the ringtone, vibration, snooze and wake-up labels and the mission row. onViewCreated fills
 * every view from newAlarm and only then attaches listeners, which write changes back into
 * newAlarm and call the update methods to redraw the affected labels. updateRepeatDays rebuilds
 * the repeat days from the toggles and then calls updateTimeLabel and updateDateLabel, so changes
 * to the days also refresh the save button and the date text. The binding exists only between
 * onCreateView and onDestroyView, and every update method other than updateTimeLabel needs it to
 * be set. Leaving through the back button compares newAlarm with defaultAlarm and asks before
 * discarding unsaved changes.
 */
package io.pelsalor.superalarm.fragment

import alarmformat.getDynamicTimeText
import alarmformat.getNextTriggerTime
import alarmformat.getRepeatDaysSummary
import app.alarm.ui.AlarmActionClickListener
import app.alarm.ui.AlarmEditFragment
import app.alarm.ui.AlarmEditTextWatcher
import app.alarm.ui.AlarmToggleListener
import app.alarm.ui.DialogClickListener
import app.alarm.ui.EditAlarmClickListener
import app.alarm.ui.EditAlarmStateLambda
import app.alarm.ui.EditAlarmUpdater
import app.alarm.ui.FragmentCallback
import app.alarm.ui.FragmentCountDownTimer
import app.alarm.ui.FragmentMenuProvider
import app.alarm.ui.FunctionObserver2
import app.alarm.ui.InsetsOrSearchLambda
import app.alarm.ui.ResultCallback
import app.alarm.ui.SortComparator
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ToggleButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import app.alarm.AnimatorLifecycleObserver
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textview.MaterialTextView
import app.databinding.AlarmCardBaseBinding
import app.insets.ExtraPaddingInsetsListener
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.data.RingtoneTheme
import io.pelsalor.superalarm.data.RingtoneType
import io.pelsalor.superalarm.manager.HolidayManager
import io.pelsalor.superalarm.manager.RingtoneRepository
import io.pelsalor.superalarm.widget.TimePickerView
import listeners.TimePickerChangeListener
import yj.MembershipCache
import missiondata.MissionName
import app.alarm.ui2.TimePickerController
import app.briefing.QuickAlarmViewModel
import viewutils.showIf
import java.io.File
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Locale

class EditAlarmFragment : AlarmEditFragment() {

    /**
     * Becomes the owner of the TimePickerController in onViewCreated.
     */
    val timePickerListener = TimePickerChangeListener(this, 2)

    var binding: AlarmCardBaseBinding? = null
    /**
     * Rebuilt on each onViewCreated from the current binding's picker views.
     */
    var alarmController: TimePickerController? = null
    /**
     * Starts in the locale's weekday order and is re-sorted once each toggle's tag is set;
     * updateRepeatDays reads meaning from its positions.
     */
    lateinit var repeatDayViews: List<ToggleButton>

    val viewModel: QuickAlarmViewModel by activityViewModels()
    /**
     * Read once on first use, so a locale change while the fragment is alive does not reach these
     * labels.
     */
    val locale: Locale by lazy { Locale.getDefault() }
    /**
     * ISO day numbers in Monday-first order, 1 for Monday through 7 for Sunday, matched by
     * position against repeatDayViews.
     */
    val weekdayValues = arrayOf(
        DayOfWeek.MONDAY.value, DayOfWeek.TUESDAY.value, DayOfWeek.WEDNESDAY.value, DayOfWeek.THURSDAY.value,
        DayOfWeek.FRIDAY.value, DayOfWeek.SATURDAY.value, DayOfWeek.SUNDAY.value
    )
    val dateFormatter: DateTimeFormatter by lazy { DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG) }
    val missionDateFormatter: DateTimeFormatter by lazy { DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM) }
    /** The save button's colours while it is enabled and disabled, which EditAlarmUpdater blends. */
    val lazyDateFormatter = lazy { requireContext().getColor(R.color.sa_brand) }
    /**
     * Like lazyDateFormatter, this is a Lazy holding a colour integer rather than a formatter, and
     * it needs an attached context when its value is first read.
     */
    val lazyMissionFormatter = lazy { requireContext().getColor(R.color.ds_gray_600) }
    val animator: AnimatorLifecycleObserver by lazy { AnimatorLifecycleObserver(app.views.AnimatedView()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Cleared again in onDestroyView; code that runs after that point must not dereference it
        // with !!.
        binding = AlarmCardBaseBinding.inflate(inflater, container, false)
        val root = binding!!.root
        // The listener receives the root's padding as it was inflated, before any insets have been
        // applied to it.
        ViewCompat.setOnApplyWindowInsetsListener(
            root,
            ExtraPaddingInsetsListener(
                root.paddingLeft, root.paddingTop, root.paddingRight, root.paddingBottom,
                InsetsOrSearchLambda(this, 0)
            )
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any running alpha animation before the views it acts on are released.
        animator.cancel()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dayRepeat = binding!!.dayRepeat
        repeatDayViews = listOf<ToggleButton>(
            dayRepeat.monday as AppCompatToggleButton,
            dayRepeat.tuesday as AppCompatToggleButton,
            dayRepeat.wednesday as AppCompatToggleButton,
            dayRepeat.thursday as AppCompatToggleButton,
            dayRepeat.friday as AppCompatToggleButton,
            dayRepeat.saturday as AppCompatToggleButton,
            dayRepeat.sunday as AppCompatToggleButton
        )
        // Tied to the view lifecycle, so the callback goes away with the view; it routes back
        // presses to handleBackPressed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { handleBackPressed(this@EditAlarmFragment) }
        // The menu provider is shown only while the view lifecycle is at least RESUMED.
        requireActivity().addMenuProvider(FragmentMenuProvider(0, this), viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Uses the system 12- or 24-hour setting, then loads newAlarm.time into the pickers before
        // timePickerListener is made the owner.
        alarmController = TimePickerController(
            binding!!.timePicker.hourPicker as TimePickerView, binding!!.timePicker.minutePicker as TimePickerView,
            binding!!.timePicker.amPmPicker as TimePickerView,
            binding!!.timePicker.dayNightAnimation as LottieAnimationView, DateFormat.is24HourFormat(context),
            binding!!.timePicker.hourInput as AppCompatEditText, binding!!.timePicker.minuteInput as AppCompatEditText
        ).apply {
            setTime(newAlarm.time)
            owner = timePickerListener
        }

        val weeks = DayOfWeek.entries.toTypedArray()
        val weekStart: DayOfWeek = WeekFields.of(locale).firstDayOfWeek
        repeatDayViews.forEachIndexed { index, button ->
            val dayOfWeek = weeks[(weekStart.ordinal + index) % 7]
            // The tag holds the zero-based ordinal (Monday = 0), while repeatDays uses the ISO
            // value (Monday = 1), as the next lines compare.
            button.tag = dayOfWeek.ordinal
            button.textOn = dayOfWeek.getDisplayName(TextStyle.NARROW, locale)
            // The same narrow day name is used for both states, so checking a toggle does not
            // change its label.
            button.textOff = button.textOn
            button.isChecked = newAlarm.repeatDays.contains(dayOfWeek.value)
            button.setOnCheckedChangeListener(AlarmToggleListener(this, 0))
        }
        // Reorder the toggles once their weekdays have been assigned
        repeatDayViews = repeatDayViews.sortedWith(SortComparator(1))

        val repeatRow = binding!!.dayRepeat
        (repeatRow.holidayGroup as Group).showIf(
            HolidayManager.hasHolidays(),
            FragmentCallback(2, repeatRow, this)
        )
        // Must run after every toggle's checked state is set, because it replaces
        // newAlarm.repeatDays with whatever the toggles show.
        updateRepeatDays()
        val dateRow = binding!!.dayRepeat
        (dateRow.dateCheck as CheckBox).setOnClickListener(AlarmActionClickListener(1, dateRow, this))

        (binding!!.nameRow.input as AppCompatEditText).setText(newAlarm.name)
        (binding!!.nameRow.input as AppCompatEditText).addTextChangedListener(AlarmEditTextWatcher(this, 1))

        // Redrawn here on load; the mission row's click listener is attached inside the call.
        updateMissionViews()

        // 闹钟铃声为无效铃声时初始化铃声数据
        if (!isRingtoneAvailable(newAlarm.ringtoneType, newAlarm.ringtoneData)) {
            newAlarm = newAlarm.copy(
                ringtoneName = RingtoneRepository.defaultName,
                ringtoneData = RingtoneRepository.defaultData,
                ringtoneType = RingtoneType.Bundled
            )
        }
        // Runs after the ringtone fallback, so the label shows the default name rather than the
        // unavailable one.
        updateAlarmOptionLabels()

        val memoSwitch = binding!!.memoRow.memoSwitch as MaterialSwitch
        memoSwitch.isChecked = newAlarm.isMemoOn
        // Moves the switch straight to its initial state without the toggle animation.
        memoSwitch.jumpDrawablesToCurrentState()
        // Attached after isChecked is set, so the initial value does not go through the listener.
        memoSwitch.setOnCheckedChangeListener(AlarmToggleListener(this, 1))
        val memoInput = binding!!.memoRow.input as AppCompatEditText
        memoInput.setText(newAlarm.memo)
        // Added after setText, so loading the stored memo does not go through the watcher; the
        // name input above follows the same order.
        memoInput.addTextChangedListener(AlarmEditTextWatcher(this, 0))
        binding!!.saveButton.setOnClickListener(EditAlarmClickListener(this, 2))

        FragmentCountDownTimer(this, requireContext()).start(viewLifecycleOwner)

        MembershipCache.updatesLiveData.observe(viewLifecycleOwner, FunctionObserver2(EditAlarmUpdater(this, 2), 4))
        // Takes an Alarm posted under KEY_ALARM_RESULT into this back stack entry's saved state,
        // observed only while the view exists.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<io.pelsalor.superalarm.data.Alarm>("KEY_ALARM_RESULT")
            ?.observe(viewLifecycleOwner, FunctionObserver2(ResultCallback(this, this, 0), 3))
    }

    /**
     * Bundled and System pass only when some catalogue entry has exactly this data string, Custom
     * needs the file at that path to exist, Random always passes, and RandomCustom needs both the
     * file and a non-empty custom list; a failing file check counts as unavailable.
     */
    private fun isRingtoneAvailable(ringtoneType: RingtoneType, data: String): Boolean {
        return when (ringtoneType) {
            is RingtoneType.Bundled -> RingtoneRepository.bundledRingtones.isNotEmpty()
                    && RingtoneRepository.bundledRingtones.any { it.data == data }
            is RingtoneType.System -> RingtoneRepository.systemRingtones.isNotEmpty()
                    && RingtoneRepository.systemRingtones.any { it.data == data }
            is RingtoneType.Custom -> try {
                File(data).exists()
            } catch (e: Exception) {
                false
            }
            is RingtoneType.Random -> true
            is RingtoneType.RandomCustom -> {
                try {
                    File(data).exists() && RingtoneRepository.customRingtones.isNotEmpty()
                } catch (e: Exception) {
                    false
                }
            }
        }
    }

    /**
     * 更新时间标签
     */
    fun updateTimeLabel() {
        // Uses a safe call, so it does nothing once the view has been destroyed, unlike the other
        // update methods.
        binding?.let {
            it.timeLabel.text = getDynamicTimeText(requireContext(), newAlarm)
            // A one-off date can only be saved if its next trigger is still ahead; with a date of
            // today at 07:00 and the time now 08:30, the trigger is not after now and the button
            // is disabled.
            if (newAlarm.specificDate != null) {
                val now = LocalDateTime.now()
                val nextTime = newAlarm.getNextTriggerTime(now, true)
                it.saveButton.isEnabled = nextTime > now
            } else {
                it.saveButton.isEnabled = true
            }
            // Enabled gives a target alpha of 0 and disabled gives 1.
            val endAlpha = if (it.saveButton.isEnabled) 0f else 1f
            animator.setAlpha(viewLifecycleOwner, endAlpha, EditAlarmUpdater(this, 0))
        }
    }

    /**
     * 更新重复日期
     */
    fun updateRepeatDays() {
        binding!!.dayRepeat.run {
            // Maps positions, not tags, to days: a checked toggle at position 0 adds 1 and one at
            // position 6 adds 7.
            val newDayOfWeek = repeatDayViews.mapIndexedNotNull { index, toggleButton ->
                if (toggleButton.isChecked) {
                    weekdayValues[index]
                } else null
            }
            newAlarm = newAlarm.copy(repeatDays = newDayOfWeek.toSet())
            // A weekly repeat and a specific date are exclusive; choosing any day clears the date.
            if (newAlarm.repeatDays.isNotEmpty()) {
                newAlarm = newAlarm.copy(specificDate = null)
            }
            // Both labels depend on repeatDays and specificDate, so they are redrawn only after
            // newAlarm has been updated.
            updateTimeLabel()
            updateDateLabel()
            if (HolidayManager.hasHolidays()) {
                // The date and holiday controls are enabled only for a repeating alarm.
                val isEnabled = newAlarm.repeatDays.isNotEmpty()
                date.isEnabled = isEnabled
                holidaySwitch.isEnabled = isEnabled
            }
        }
    }

    /**
     * 更新选项标签
     */
    fun updateAlarmOptionLabels() {
        val optionRow = binding!!.optionRow
        val ringtone = optionRow.firstItem as MaterialTextView
        val wakeUp = optionRow.fourthItem as MaterialTextView
        val snooze = optionRow.secondItem as MaterialTextView
        val vibration = optionRow.thirdItem as MaterialTextView

        // Checks run in order: turned off wins, then the random theme name, then the random-custom
        // label, and otherwise the stored ringtone name.
        ringtone.text = when {
            !newAlarm.isRingtoneOn -> getString(R.string.off)
            newAlarm.ringtoneType is RingtoneType.Random -> {
                val themeName = when ((newAlarm.ringtoneType as RingtoneType.Random).theme) {
                    RingtoneTheme.BRIGHT -> getString(R.string.theme_bright)
                    RingtoneTheme.CALM -> getString(R.string.theme_calm)
                    RingtoneTheme.ALARM -> getString(R.string.theme_alarm)
                    RingtoneTheme.FUN -> getString(R.string.theme_fun)
                    RingtoneTheme.NOISY -> getString(R.string.theme_noisy)
                    RingtoneTheme.ENERGETIC -> getString(R.string.theme_energetic)
                    RingtoneTheme.OTHERS -> getString(R.string.theme_others)
                }
                getString(R.string.random_theme_label, themeName)
            }
            newAlarm.ringtoneType is RingtoneType.RandomCustom -> getString(R.string.random_custom_ringtone_label)
            else -> newAlarm.ringtoneName
        }
        // Each call sets the click listeners again, so calling this method repeatedly is harmless.
        ringtone.setOnClickListener(EditAlarmClickListener(this, 4))

        vibration.text = if (!newAlarm.isVibrationOn) {
            getString(R.string.off)
        } else {
            newAlarm.vibrationName
        }
        vibration.setOnClickListener(EditAlarmClickListener(this, 5))

        snooze.text = if (!newAlarm.isSnoozeOn) {
            getString(R.string.off)
        } else {
            val interval = resources.getQuantityString(
                R.plurals.snooze_interval_minutes,
                newAlarm.snoozeInterval,
                newAlarm.snoozeInterval
            )
            // A repeat count of -1 shows the lowercased "forever" text; any other count uses the
            // plural form, and the result is joined to the interval with ", ".
            val count = when {
                newAlarm.snoozeRepeatCount == -1 -> resources.getString(R.string.snooze_repeat_forever).lowercase(Locale.ROOT)
                else -> resources.getQuantityString(R.plurals.snooze_repeat_count, newAlarm.snoozeRepeatCount, newAlarm.snoozeRepeatCount)
            }
            "$interval, $count"
        }
        snooze.setOnClickListener(EditAlarmClickListener(this, 0))

        // The wake-up check shows its interval in minutes through a plural resource, or the off
        // text.
        wakeUp.text = if (!newAlarm.isWakeUpCheckOn) getString(R.string.off)
        else {
            resources.getQuantityString(
                R.plurals.minutes_later,
                newAlarm.wakeUpCheckInterval,
                newAlarm.wakeUpCheckInterval
            )
        }
        wakeUp.setOnClickListener(EditAlarmClickListener(this, 1))
    }

    /**
     * 更新任务视图
     */
    fun updateMissionViews() {
        val missionRow = binding!!.missionRow
        val missionIcons: List<ImageFilterView> = listOf(
            missionRow.firstItem as ImageFilterView,
            missionRow.secondItem as ImageFilterView,
            missionRow.thirdItem as ImageFilterView
        )
        val missionName = missionRow.fourthItem as MaterialTextView
        // Everything is hidden first, so slots that are not filled below stay hidden from a
        // previous state.
        missionIcons.forEach { it.isGone = true }
        missionName.isGone = true

        if (newAlarm.isMissionsOn) {
            if (newAlarm.missions.size != 0) {
                // Shows at most three icons; a mission whose task id is not in missionTasks leaves
                // its slot hidden.
                newAlarm.missions.take(3).forEachIndexed { taskIndex, mission ->
                    MissionName.missionTasks.find { it.id == mission.missionTask }
                        ?.let { task ->
                            val view = missionIcons[taskIndex]
                            view.setImageResource(task.icon)
                            view.setBackgroundResource(task.color)
                            view.isVisible = true

                            // The task name is shown only when there is exactly one mission; with
                            // more, the row shows icons only.
                            if (newAlarm.missions.size == 1) {
                                missionName.setText(task.name)
                                missionName.isVisible = true
                            }
                        }
                }
                // For example, 5 missions show 3 icons and an extra count of 2; with 3 or fewer,
                // nothing is added.
                val overflowCount = newAlarm.missions.size - 3
                if (overflowCount > 0) {
                    missionName.text = getString(R.string.mission_extra_count, overflowCount)
                    missionName.isVisible = true
                }
            } else {
                missionName.setText(R.string.mission_none)
                missionName.isVisible = true
            }
        } else {
            missionName.setText(R.string.off)
            missionName.isVisible = true
        }

        missionRow.fifthItem.setOnClickListener(EditAlarmClickListener(this, 3))
    }

    /**
     * 更新日期标签
     */
    fun updateDateLabel() = binding!!.dayRepeat.apply {
        // Checks run in order: a specific date, all seven days, no days, and otherwise a summary
        // of the weekdays.
        label.text = when {
            newAlarm.specificDate != null -> newAlarm.specificDate!!.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
            newAlarm.repeatDays.size == 7 -> getString(R.string.every_day)
            newAlarm.repeatDays.isEmpty() -> {
                // With no repeat days the alarm fires at its next occurrence; set for 07:00 at
                // 08:30, it shows tomorrow with the date one day ahead, and at 06:00 it shows
                // today.
                val datePrefix = if (LocalTime.now() < newAlarm.time) {
                    getString(R.string.today)
                } else {
                    getString(R.string.tomorrow)
                }
                val date = if (LocalTime.now() < newAlarm.time) {
                    LocalDateTime.of(LocalDate.now(), newAlarm.time)
                } else {
                    LocalDateTime.of(LocalDate.now(), newAlarm.time).plusDays(1)
                }
                "$datePrefix - " + date.format(
                    DateTimeFormatter.ofPattern(
                        getString(R.string.date_format_short)
                    )
                )
            }
            else -> getString(R.string.every_week_on) + " " + getRepeatDaysSummary(requireContext(), newAlarm)
        }
        (dateCheck as CheckBox).isChecked = newAlarm.specificDate != null
    }

    companion object {
        @JvmStatic
        fun handleBackPressed(fragment: EditAlarmFragment) {
            // Compares the saved alarm with the working copy; any difference opens a dialog where
            // cancel only dismisses and discard hands off to DialogClickListener, while no
            // difference goes straight back.
            if (fragment.defaultAlarm.value != fragment.newAlarm) {
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setMessage(R.string.leave_without_saving)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.discard, DialogClickListener(0, fragment))
                    .create()
                    .show()
            } else {
                fragment.findNavController().navigateUp()
            }
        }
    }
}
