package views

import android.view.View

/** Shows the view when the condition holds (then lets onShown fill it in), else hides it. */
object ViewVisibility {
    fun <V : View> showIf(view: V, condition: Boolean, onShown: (V) -> Unit) {
        view.visibility = if (condition) View.VISIBLE else View.GONE
        if (condition) onShown(view)
    }
}
