package insets

import android.view.View
import util.DimensionUtils

/** Pads view by the system bars (status and navigation bars), on top of its own padding. */
fun applyInsets(view: View) = DimensionUtils.padBySystemBars(view, top = true, bottom = true)

@JvmName("applyInsetsToView")
fun View.applyInsets() = applyInsets(this)
