package app.delegate

import android.view.View

/** Shows this view and runs [block] on it when [visible], otherwise hides it. */
fun <T : View> T.visibleRun(visible: Boolean, block: T.() -> Unit) {
    visibility = if (visible) View.VISIBLE else View.GONE
    if (visible) block()
}
