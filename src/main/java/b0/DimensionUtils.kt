package b0

import android.content.Context
import android.util.TypedValue
import android.view.View
import kotlin.math.roundToInt

/** Pixel sizes (as Float for drawing) and system-bar insets for views and screens. */
object DimensionUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    @JvmStatic
    fun dpToPxInt(context: Context, dp: Float): Int = dpToPx(context, dp).roundToInt()

    /** Pads a screen's root by the system bars, on top of its own padding. */
    @JvmStatic
    fun applyInsets(root: View) = util.DimensionUtils.padBySystemBars(root, top = true, bottom = true)

    @JvmStatic
    fun applyWindowInsets(root: View) = applyInsets(root)

    /** Pads a bottom bar by the navigation bar. */
    @JvmStatic
    fun applyBottomInset(view: View) = util.DimensionUtils.padBySystemBars(view, top = false, bottom = true)
}
