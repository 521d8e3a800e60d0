package app.alarm.ui2

/**
 * Posted after setTime: once the pickers are laid out (item heights known) it moves picker kind
 * (0 hour, 1 minute, 2 AM/PM) to its selected index again, so the set time shows.
 */
class PickerUpdateRunnable(val controller: TimePickerController, val kind: Int) : Runnable {
    override fun run() {
        val picker = when (kind) {
            0 -> controller.hourPicker
            1 -> controller.minutePicker
            else -> controller.amPmPicker
        }
        picker.scrollToIndex(picker.currentIndex, false)
    }
}
