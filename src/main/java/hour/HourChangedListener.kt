package hour

import app.alarm.ui2.TimePickerController
import io.pelsalor.superalarm.widget.TimePickerView

/** Commits the time when the hour picker settles on another hour. */
class HourChangedListener(val controller: TimePickerController, val picker: TimePickerView) : (Int) -> Unit, app.alarm.ui2.SelectionListener {
    override fun onValueChanged(index: Int, type: Int, synthetic: Boolean) = invoke(index)

    override fun invoke(index: Int) {
        controller.commitTime(false, true)
    }
}
