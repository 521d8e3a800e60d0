package units

import android.content.Context
import app.util.DimensionUtils

/** Density-independent pixels as whole pixels. */
fun dp(context: Context, value: Float): Int = DimensionUtils.dpToPx(context, value)
