package callbacks

import app.alarm.ui2.TimePickerController

/**
 * A picker index listener that also carries what it was made for (captured). Kind 12 is the AM/PM
 * picker of a TimePickerController, whose change commits the time; kind 2 is the edit screen's
 * time listener, which the controller reads captured from.
 */
class IndexChangeListener(val captured: Any, val kind: Int) : (Int) -> Unit, app.alarm.ui2.SelectionListener {
    override fun onValueChanged(index: Int, type: Int, synthetic: Boolean) = invoke(index)

    override fun invoke(index: Int) {
        if (kind == 12) (captured as TimePickerController).commitTime(false, true)
    }
}
