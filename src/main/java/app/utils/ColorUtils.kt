package app.utils

import android.content.Context

object ColorUtils {
    /** The colour a theme attribute points at, or the fallback when the theme lacks it. */
    @JvmStatic
    fun getThemeColor(context: Context, attr: Int, fallback: Int): Int =
        display.DimensionUtils.resolveColor(context, attr, fallback)
}
