package utils

import android.content.Context
import android.util.TypedValue

/** dp to pixels. */
fun Context.px(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)
