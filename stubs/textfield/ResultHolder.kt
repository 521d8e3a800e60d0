// Stand-in for Material's TextInputLayout custom end-icon delegate.
package textfield

abstract class ResultHolder {
    abstract fun onIconClick()
}
