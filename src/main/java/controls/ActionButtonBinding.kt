package controls

import android.view.View

/** A layout that is a single button (item_mission_typing_add). */
class ActionButtonBinding(val button: View, val kind: Int) {
    val root: View get() = button
}
