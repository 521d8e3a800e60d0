package oe

import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar

/** Lifts the snackbar by [margin] pixels above its anchor or the screen bottom. */
fun Snackbar.setBottomMargin(margin: Number) {
    val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.bottomMargin = margin.toInt()
    view.layoutParams = params
}
