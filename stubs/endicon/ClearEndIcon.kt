// Stand-in for Material's package-private clear-text end icon of a TextInputLayout.
package endicon

abstract class ClearEndIcon {
    abstract fun updateState(visible: Boolean)
}
