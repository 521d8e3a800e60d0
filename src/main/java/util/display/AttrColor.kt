package util.display

import android.content.Context
import util.DimensionUtils

/** The colour of a theme attribute, or defaultColor when the theme has none. */
fun Context.attrColor(attr: Int, defaultColor: Int): Int = DimensionUtils.resolveColor(this, attr, defaultColor)
