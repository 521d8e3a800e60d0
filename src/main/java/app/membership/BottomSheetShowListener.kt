/*
 * Each time the dialog is shown, finds the Material bottom sheet container, makes its background
 * transparent and opens it fully expanded. With hideable and skipCollapsed set, dragging it down
 * hides it rather than stopping at a collapsed height.
 */
package app.membership

import android.content.DialogInterface
import android.graphics.Color
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.pelsalor.superalarm.R

class BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        val design =
            (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (design != null) {
            design.setBackgroundColor(Color.TRANSPARENT)
            val behavior = BottomSheetBehavior.from(design)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isHideable = true
            behavior.skipCollapsed = true
        }
    }
}
