package dimens

import android.content.Context
import android.util.TypedValue

/** Converts density-independent pixels to whole pixels for the given context. */
object DimensionUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
