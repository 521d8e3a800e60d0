package util

import android.content.Context
import utils.themeColor

/** The colour the theme gives [attr], or [default]. */
fun resolveThemeColor(context: Context, attr: Int, default: Int): Int = context.themeColor(attr, default)
