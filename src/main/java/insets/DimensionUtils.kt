package insets

import android.view.View
import b0.padForSystemBars

/** Inset helpers of the mission config screens. */
object DimensionUtils {
    fun apply(root: View) = padForSystemBars(root)
}
