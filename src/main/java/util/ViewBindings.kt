package util

import android.view.View

/** View helpers for screens. */
object ViewBindings {
    /** Shows or hides view, then runs block. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean, block: () -> Unit) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
        block()
    }
}
