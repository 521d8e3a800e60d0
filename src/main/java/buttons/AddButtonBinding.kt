package buttons

import android.view.View

/** A layout that is a single button (item_mission_barcode_add). */
class AddButtonBinding(val button: View, val kind: Int) {
    val root: View get() = button
}
