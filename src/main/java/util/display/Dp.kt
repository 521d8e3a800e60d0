/*
 * Converts dp values to pixels through the display metrics of the context's resources.
 */
package util.display

import android.content.Context
import android.util.TypedValue

/** Density-independent pixels to pixels. */
fun Context.dp(value: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

fun Context.dpF(value: Float): Float = dp(value)
