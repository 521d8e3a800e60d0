package viewutils

import android.view.View

/** Shows the view when the condition holds (then lets onShown fill it in), else hides it. */
fun <V : View> V.showIf(condition: Boolean, onShown: (V) -> Unit) {
    visibility = if (condition) View.VISIBLE else View.GONE
    if (condition) onShown(this)
}
