package minute

import app.alarm.ui2.TimePickerController

/** Commits the time when the minute picker settles on another minute. */
class MinuteChangedListener(val controller: TimePickerController) : (Int) -> Unit, app.alarm.ui2.SelectionListener {
    override fun onValueChanged(index: Int, type: Int, synthetic: Boolean) = invoke(index)

    override fun invoke(index: Int) {
        controller.commitTime(false, true)
    }
}
