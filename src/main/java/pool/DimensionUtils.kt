package pool

import android.content.Context
import kotlin.math.roundToInt

/** Unit and theme helpers of the image list decorations. */
object DimensionUtils {
    fun dpToPxFloat(context: Context, dp: Float): Float = dimension.DimensionUtils.dpToPx(context, dp)
    fun dpToPxInt(context: Context, dp: Float): Int = dpToPxFloat(context, dp).roundToInt()
    fun resolveColor(context: Context, attr: Int, default: Int): Int = dimension.DimensionUtils.resolveColor(context, attr, default)
}
