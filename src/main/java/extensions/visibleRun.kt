package extensions

import android.view.View

/** Shows or hides the view; a shown view is handed to [onVisible]. */
fun <V : View> V.visibleRun(visible: Boolean, onVisible: (V) -> Any?) {
    visibility = if (visible) View.VISIBLE else View.GONE
    if (visible) onVisible(this)
}
