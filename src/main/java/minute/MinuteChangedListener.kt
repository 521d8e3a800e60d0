package minute

import app.alarm.ui2.TimePickerController

/** Commits the time when the minute picker settles on another minute. */
class MinuteChangedListener(val controller: TimePickerController) : (Int) -> Unit {
    override fun invoke(index: Int) {
        controller.commitTime(false, true)
    }
}
