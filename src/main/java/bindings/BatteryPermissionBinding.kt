/*
 * Wraps the battery-permission screen's root, allow button and batteryBlur image as a ViewBinding.
 */
package bindings

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** Views of fragment_pm_background_battery_permission that the screen keeps. */
class BatteryPermissionBinding(
    private val rootView: ConstraintLayout,
    @JvmField val allow: MaterialButton,
    @JvmField val batteryBlur: AppCompatImageView,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : ViewBinding {
    /**
     * Widens the ConstraintLayout to View. kind is not stored, so only these three views are kept.
     */
    override fun getRoot(): View = rootView
}
