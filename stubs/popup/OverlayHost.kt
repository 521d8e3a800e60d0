// Stand-in for a library-internal view whose label drawables sit in its window's content overlay.
package popup

import android.content.Context
import android.view.View
import shape.OverlayDrawable

abstract class OverlayHost(context: Context) : View(context) {
    abstract val overlayDrawables: List<OverlayDrawable>
}
