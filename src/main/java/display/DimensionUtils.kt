package display

import android.content.Context
import android.util.TypedValue
import android.view.View
import util.window

object DimensionUtils {
    /** Density-independent pixels to whole pixels. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    /** The colour a theme attribute points at, or the fallback when the theme lacks it. */
    @JvmStatic
    fun resolveColor(context: Context, attr: Int, fallback: Int): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return fallback
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }

    /** Keeps a screen's root clear of the system bars. */
    @JvmStatic
    fun prepareRoot(root: View) = root.window()
}
