/*
 * Holds the promotion sheet's views as a ViewBinding, with the outer constraint layout as its root
 * view.
 */
package app.binding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** Views of fragment_basic_promotion_sheet. */
class BasicPromotionSheetBinding(
    val rootLayout: ConstraintLayout,
    val closeText: TextView,
    val unlockButton: MaterialButton,
    val layoutKind: Int,
) : ViewBinding {
    /**
     * Callers of ViewBinding get rootLayout as the top view of this layout.
     */
    override fun getRoot(): View = rootLayout
}
