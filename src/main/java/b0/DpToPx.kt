package b0

import android.content.Context
import android.util.TypedValue

/** dp to pixels. */
fun Context.dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

/** dp to whole pixels. */
fun Context.dpToPxInt(dp: Float): Int = dpToPx(dp).toInt()
