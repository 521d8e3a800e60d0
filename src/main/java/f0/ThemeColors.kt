package f0

import android.content.Context
import android.content.res.ColorStateList

/** Colour state lists read from the current theme's attributes. */
object ThemeColors {
    @JvmStatic
    fun getColorStateListCompat(context: Context, attr: Int): ColorStateList? =
        theme.ThemeColors.resolveColorStateList(context, attr)
}
