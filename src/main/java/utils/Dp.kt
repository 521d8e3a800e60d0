package utils

import android.content.Context

/** [value] dp in pixels. */
fun Context.dp(value: Float): Float = value * resources.displayMetrics.density
