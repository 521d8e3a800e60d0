/*
 * dpToPx returns an unrounded Float, so 8 dp at density 2.75 gives 22.0. resolveColor returns the
 * given default when the theme lacks the attribute.
 */
package dimension

import android.content.Context
import android.util.TypedValue

/** Unit and theme helpers of the mission widgets. */
object DimensionUtils {
    fun dpToPx(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    fun resolveColor(context: Context, attr: Int, default: Int): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value.data else default
    }
}
