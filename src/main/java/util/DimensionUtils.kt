package util

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.math.roundToInt

/** Pixel sizes, theme colours and system-bar insets for the app's screens. */
object DimensionUtils {
    /** dp in whole pixels. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).roundToInt()

    /** Pixels in whole dp. */
    @JvmStatic
    fun pxToDp(context: Context, px: Int): Int = (px / context.resources.displayMetrics.density).roundToInt()

    /** The colour of a theme attribute, or defaultColor when the theme has none. */
    @JvmStatic
    fun resolveColor(context: Context, attr: Int, defaultColor: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return defaultColor
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }

    /** Pads a screen's root by the system bars, on top of its own padding. */
    @JvmStatic
    fun setUpRoot(root: View) = padBySystemBars(root, top = true, bottom = true)

    @JvmStatic
    fun adjustRoot(root: View) = setUpRoot(root)

    @JvmStatic
    fun adjust(root: View) = setUpRoot(root)

    @JvmStatic
    fun padBySystemBars(view: View, top: Boolean, bottom: Boolean) {
        val start = intArrayOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                start[0] + bars.left,
                start[1] + if (top) bars.top else 0,
                start[2] + bars.right,
                start[3] + if (bottom) bars.bottom else 0,
            )
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }
}
