package widgets

import android.view.View

/** Views of item_mission_typing_item: the row, its check box and sentence text. */
class ItemBinding(val layout: View, val check: View, val text: View, val kind: Int) {
    val root: View get() = layout
}
