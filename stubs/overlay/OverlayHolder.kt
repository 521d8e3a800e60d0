// Stand-in for a library-internal holder of a view's overlay.
package overlay

import android.view.View
import android.view.ViewOverlay

class OverlayHolder(view: View) {
    val overlay: ViewOverlay = view.overlay
}
