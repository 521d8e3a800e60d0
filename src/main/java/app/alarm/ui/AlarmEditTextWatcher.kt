package app.alarm.ui

import android.text.Editable
import android.text.TextWatcher
import io.pelsalor.superalarm.fragment.EditAlarmFragment

/**
 * kind 0 writes the text to the memo and any other value writes it to the name. Each
 * edit stores a copied newAlarm.
 */
class AlarmEditTextWatcher(
    val fragment: EditAlarmFragment,
    val kind: Int,
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int,
    ) {
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int,
    ) {
    }

    /**
     * Only the final text matters, so the other two callbacks stay empty.
     */
    override fun afterTextChanged(s: Editable) {
        when (kind) {
            0 -> fragment.newAlarm = fragment.newAlarm.copy(memo = s.toString())
            else -> fragment.newAlarm = fragment.newAlarm.copy(name = s.toString())
        }
    }
}
