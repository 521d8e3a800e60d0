// Shim for Material's BottomSheetDialog under the name the app's sheets use, with the short
// names they call on its behaviour (J skip-collapsed / set state, K draggable).
package app.animation

import android.content.Context
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

open class ExpandableSheetDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {
    @get:JvmName("getSheetBehavior")
    @set:JvmName("setSheetBehavior")
    var behavior: SheetBehavior? = null

    fun ensureBehavior() {
        behavior = SheetBehavior(getBehavior())
    }

    class SheetBehavior(val real: BottomSheetBehavior<FrameLayout>) {
        /** Whether the sheet skips the collapsed state. */
        var J: Boolean
            get() = real.skipCollapsed
            set(value) { real.skipCollapsed = value }

        /** Moves the sheet to state (BottomSheetBehavior.STATE_*). */
        fun J(state: Int) {
            real.state = state
        }

        /** Whether the sheet can be dragged. */
        var K: Boolean
            get() = real.isDraggable
            set(value) { real.isDraggable = value }
    }
}
