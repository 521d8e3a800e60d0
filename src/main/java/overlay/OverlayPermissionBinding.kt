/*
 * Implements ViewBinding by holding a root layout plus three child views, exposed as Java fields
 * for direct access.
 */
package overlay

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import io.pelsalor.lib.common.widget.RoundedConstraintLayout

/** Views of fragment_pm_overlay_permission that the screen keeps. */
class OverlayPermissionBinding(
    private val rootView: ConstraintLayout,
    @JvmField val allow: MaterialButton,
    @JvmField val appSizeText: MaterialTextView,
    @JvmField val guideContainer: RoundedConstraintLayout,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : ViewBinding {
    /**
     * This override is the only way to reach the root, since rootView is private while the other
     * views are fields.
     */
    override fun getRoot(): View = rootView
}
