// Stand-in for Material's TextInputLayout password-toggle end-icon delegate.
package textfield

import android.widget.EditText

abstract class PasswordInput {
    abstract val editText: EditText?
    abstract fun refreshIconState()
}
