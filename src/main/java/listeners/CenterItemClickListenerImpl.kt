package listeners

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.alarm.ui2.CenterItemClickListener
import io.pelsalor.superalarm.widget.TimePickerView
import pickers.CenterItemHandler

/**
 * A tap on the picker's selected item switches to typing: the picker hides and the text field
 * shows the selected value (all of it selected when selectAll is set), focused with the keyboard
 * up. Losing focus switches back (TimeFieldFocusListener). flags are the field's input flags.
 */
class CenterItemClickListenerImpl(
    val editText: EditText,
    val picker: TimePickerView,
    val flags: Int,
    val selectAll: Boolean,
) : CenterItemClickListener, CenterItemHandler {
    override fun onCenterItemClick() {
        picker.visibility = View.INVISIBLE
        editText.visibility = View.VISIBLE
        editText.setText(picker.items[picker.currentIndex])
        if (selectAll) editText.selectAll() else editText.setSelection(editText.text.length)
        editText.requestFocus()
        editText.context.getSystemService(InputMethodManager::class.java)
            ?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onCenterItemClicked() = onCenterItemClick()
}
