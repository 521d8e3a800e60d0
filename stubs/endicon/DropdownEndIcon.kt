// Stand-in for Material's package-private dropdown-menu end icon of a TextInputLayout.
package endicon

import android.widget.AutoCompleteTextView

abstract class DropdownEndIcon(@JvmField val dropdownView: AutoCompleteTextView) {
    /** Whether the popup was showing when last looked at. */
    @JvmField var popupShown = false

    abstract fun setChecked(checked: Boolean)
}
