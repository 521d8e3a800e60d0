package app.view

import android.view.View
import extensions.visibleRun

object AdVisibility {
    /** Shows or hides an ad view; a shown one is handed to [onVisible] to load its ad. */
    fun <V : View> set(view: V, visible: Boolean, onVisible: (V) -> Any?) = view.visibleRun(visible, onVisible)
}
