package utils

import android.content.Context
import android.util.TypedValue

/** The colour the theme gives [attr], or [default]. */
fun Context.themeColor(attr: Int, default: Int): Int {
    val value = TypedValue()
    return if (theme.resolveAttribute(attr, value, true)) value.data else default
}
