package insets

import android.view.View
import b0.createSwipeableBinding

/** Inset helpers of the mission config screens. */
object DimensionUtils {
    fun apply(root: View) = createSwipeableBinding(root)
}
