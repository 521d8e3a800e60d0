/*
 * Wires hour, minute and AM/PM TimePickerViews, optional text fields and a day/night Lottie
 * animation into one time editor. The init block fills picker labels, attaches change listeners
 * and binds each optional EditText with a range filter. getTime combines the three picker indices
 * into a LocalTime, and setTime scrolls the pickers to a given time. commitTime pushes the current
 * time into the animation and, when owner is set, into the EditAlarmFragment's alarm and labels.
 */
package app.alarm.ui2

import android.text.InputFilter
import android.widget.EditText
import app.alarm.RangeInputFilter
import callbacks.IndexChangeListener
import com.airbnb.lottie.LottieAnimationView
import hour.HourChangedListener
import io.pelsalor.superalarm.fragment.EditAlarmFragment
import io.pelsalor.superalarm.widget.TimePickerView
import java.text.DateFormatSymbols
import java.time.LocalTime
import java.util.Locale
import listeners.CenterItemClickListenerImpl
import minute.MinuteChangedListener
import vibration.Haptics
import kotlin.math.round

class TimePickerController(
    @JvmField val hourPicker: TimePickerView,
    @JvmField val minutePicker: TimePickerView,
    @JvmField val amPmPicker: TimePickerView,
    val dayNightAnimation: LottieAnimationView,
    val is24Hour: Boolean,
    val hourInput: EditText?,
    val minuteInput: EditText?,
) {
    /**
     * commitTime updates the alarm only while this is set, and it casts its captured value to
     * EditAlarmFragment.
     */
    var owner: IndexChangeListener? = null
    var locale: Locale? = null
        private set

    init {
        // locale is not assigned yet, so the labels are formatted without a locale
        val hourStrings =
            if (is24Hour) {
                Array(24) { i -> String.format(locale, "%02d", i) }
            } else {
                // 12-hour labels start at 12: index 0 gives (-1).mod(12)+1 = 12, and index 1 gives
                // 1.
                Array(12) { i -> String.format(locale, "%d", (i - 1).mod(12) + 1) }
            }

        hourPicker.items = hourStrings
        hourPicker.infinityScroll = true
        hourPicker.setOnCurrentIndexChangedListener(HourChangedListener(this, hourPicker))

        minutePicker.items = Array(60) { i -> String.format(locale, "%02d", i) }
        minutePicker.infinityScroll = true
        minutePicker.setOnCurrentIndexChangedListener(MinuteChangedListener(this))

        // 8 is View.GONE, so the AM/PM picker is hidden in 24-hour mode but still filled.
        if (is24Hour) amPmPicker.setVisibility(8)

        // getTime and setTime treat index 0 as AM and index 1 as PM.
        amPmPicker.items = DateFormatSymbols.getInstance().amPmStrings
        amPmPicker.infinityScroll = false
        amPmPicker.setOnCurrentIndexChangedListener(IndexChangeListener(this, 12))

        hourInput?.let { field ->
            bindInput(
                field,
                hourPicker,
                if (is24Hour) RangeInputFilter(0, 23) else RangeInputFilter(1, 12)
            )
            field.setOnEditorActionListener(CenterItemEditorListener(this))
        }

        minuteInput?.let { field ->
            bindInput(field, minutePicker, RangeInputFilter(0, 59))
        }

        locale = Locale.getDefault()
    }

    fun getTime(isAnimating: Boolean): LocalTime {
        val hour = hourPicker.getIndex(isAnimating)
        val minute = minutePicker.getIndex(isAnimating)
        val amPmIndex =
            if (isAnimating) round(amPmPicker.targetOffset / amPmPicker.itemHeight).toInt() else amPmPicker.currentIndex

        // In 12-hour mode, hour index 3 with PM gives 15:00, and index 0 with AM gives 00:00,
        // shown as "12".
        return LocalTime.of(hour + if (amPmIndex == 1 && !is24Hour) 12 else 0, minute)
    }

    fun setTime(time: LocalTime) {
        // For 15:30 in 12-hour mode this selects hour index 3, minute 30 and AM/PM index 1.
        hourPicker.scrollToIndex(if (is24Hour) time.hour % 24 else time.hour % 12, false)
        minutePicker.scrollToIndex(time.minute, false)
        amPmPicker.scrollToIndex(if (time.hour < 12) 0 else 1, false)

        hourPicker.post(PickerUpdateRunnable(this, 0))
        minutePicker.post(PickerUpdateRunnable(this, 1))
        amPmPicker.post(PickerUpdateRunnable(this, 2))
        // Commits immediately from the target positions without a haptic pulse.
        commitTime(true, false)
    }

    fun bindInput(
        editText: EditText,
        picker: TimePickerView,
        filter: RangeInputFilter
    ) {
        picker.onCenterItemClickListener = CenterItemClickListenerImpl(editText, picker, 27, false)
        editText.setOnFocusChangeListener(TimeFieldFocusListener(this, editText, picker))
        // Input is limited to two characters and to the picker's valid range.
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(2), filter)
    }

    fun commitTime(isAnimating: Boolean, shouldHaptic: Boolean) {
        val time = getTime(isAnimating)
        val anim = dayNightAnimation
        // Hours 6..17 count as day. From frame 0 the animation jumps straight to 150 (day) or 99
        // (night); otherwise it plays 100..150 or 18..99, but only when the current frame lies in
        // the opposite range.
        if (time.hour in 6..17) {
            if (anim.frame == 0) {
                anim.setFrame(150)
            } else if (anim.frame in 18..99) {
                anim.cancelAnimation()
                anim.setMinAndMaxFrame(100, 150)
                anim.playAnimation()
            }
        } else if (anim.frame == 0) {
            anim.setFrame(99)
        } else if (anim.frame in 100..150) {
            anim.cancelAnimation()
            anim.setMinAndMaxFrame(18, 99)
            anim.playAnimation()
        }

        owner?.let { listener ->
            val fragment = listener.captured as EditAlarmFragment
            fragment.updateAlarm { fragment.alarm.copy(time = time) }
            // The alarm is always updated, but the labels are refreshed only while the fragment
            // still has a binding.
            if (fragment.binding != null) {
                fragment.updateTimeLabel()
                fragment.updateDateLabel()
            }

            if (shouldHaptic) {
                val ctx = fragment.context
                if (ctx != null) {
                    // A 20 ms pulse is sent only when requested and the fragment is attached to a
                    // context.
                    Haptics.vibrate(ctx, 20L)
                }
            }
        }
    }
}
