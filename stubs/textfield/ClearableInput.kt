// Stand-in for Material's TextInputLayout clear-text end-icon delegate.
package textfield

import android.widget.EditText

abstract class ClearableInput {
    abstract val editText: EditText?
    abstract fun refreshIconState()
}
