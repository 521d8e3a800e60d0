package app.util

import android.content.Context
import android.util.TypedValue

object DimensionUtils {
    /** Converts density-independent pixels to pixels on this context's display. */
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
