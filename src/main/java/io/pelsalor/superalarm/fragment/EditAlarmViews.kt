/*
 * Extension getters that expose the edit screen's names over fields of the generated section
 * bindings. Each getter reads its field on every access, so nothing is cached. Several names share
 * one view: saveButton and save both return okButton. The field names on the right differ from the
 * names on the left, and these getters are where the two are matched, so check them when a layout
 * changes.
 */
package io.pelsalor.superalarm.fragment

import android.view.View
import app.binding.DialogBinding
import app.databinding.AlarmCardBaseBinding
import memo.MemoSectionBinding
import sections.NameBinding
import sections.OptionRowsBinding
import timepicker.TimePickerBinding

// The edit screen's views under the names EditAlarmFragment reads, over the sections that
// DataBinderMapperImpl builds for fragment_edit_alarm.

val AlarmCardBaseBinding.timePicker: TimePickerBinding get() = waveView
/**
 * The repeat-days section is a DialogBinding; its day toggles are mapped further down.
 */
val AlarmCardBaseBinding.dayRepeat: DialogBinding get() = timeBinding
val AlarmCardBaseBinding.nameRow: NameBinding get() = dateBinding
val AlarmCardBaseBinding.memoRow: MemoSectionBinding get() = progressBinding
val AlarmCardBaseBinding.optionRow: OptionRowsBinding get() = startBinding
val AlarmCardBaseBinding.missionRow: OptionRowsBinding get() = endBinding
val AlarmCardBaseBinding.saveButton get() = okButton
val AlarmCardBaseBinding.timeLabel get() = subtitleView
/**
 * This returns the card's root view itself, not a child.
 */
val AlarmCardBaseBinding.edgeFadeOut get() = rootView
val AlarmCardBaseBinding.selectFutureTime get() = titleView
val AlarmCardBaseBinding.save get() = okButton

/**
 * The picker and input getters below pair up: hourPicker/hourInput and minutePicker/minuteInput.
 */
val TimePickerBinding.hourPicker get() = hours
val TimePickerBinding.minutePicker get() = minutes
val TimePickerBinding.amPmPicker get() = timePeriod
val TimePickerBinding.dayNightAnimation get() = dayAndNight
val TimePickerBinding.hourInput get() = hoursInput
val TimePickerBinding.minuteInput get() = minutesInput

val NameBinding.input get() = name
val MemoSectionBinding.input get() = memo
val MemoSectionBinding.memoSwitch get() = enableMemo

/** The option row: ringtone, snooze, vibration, wake-up check; the mission row: three icons, the name. */
val OptionRowsBinding.firstItem: View get() = mission1Icon ?: ringtoneName
/**
 * The same binding class serves both rows. On the mission row the mission fields are set and are
 * returned. On the option row they are null, so ?: falls back to that row's view: firstItem gives
 * ringtoneName there and mission1Icon on the mission row.
 */
val OptionRowsBinding.secondItem: View get() = mission2Icon ?: snoozeSummary
val OptionRowsBinding.thirdItem: View get() = mission3Icon ?: vibrationName
val OptionRowsBinding.fourthItem: View get() = missionName ?: wakeUpCheckSummary
/**
 * The row's root in both rows, with no fallback.
 */
val OptionRowsBinding.fifthItem: View get() = root

/** The repeat-days section: the seven day toggles, the date check box, the holiday controls. */
val DialogBinding.monday get() = primary
/**
 * The seven day toggles map in week order from primary (monday) to labelText (sunday).
 */
val DialogBinding.tuesday get() = secondary
val DialogBinding.wednesday get() = icon
val DialogBinding.thursday get() = secondaryIcon
val DialogBinding.friday get() = panel
val DialogBinding.saturday get() = subDetailText
val DialogBinding.sunday get() = labelText
/**
 * The date check box is the section's root view, not a child.
 */
val DialogBinding.dateCheck get() = root
val DialogBinding.label get() = captionText
val DialogBinding.holidayGroup get() = secondaryLabel
val DialogBinding.date get() = detailText
val DialogBinding.holidaySwitch get() = toggle
