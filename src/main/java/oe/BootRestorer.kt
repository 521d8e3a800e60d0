package oe

import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import zc.j_2

/** Snackbar layout helpers. */
object BootRestorer {
    /** Insets the snackbar from both sides by margin pixels. */
    @JvmStatic
    fun applySideMargins(snackbar: Snackbar, margin: Number) {
        val params = snackbar.view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.leftMargin = margin.toInt()
        params.rightMargin = margin.toInt()
        snackbar.view.layoutParams = params
    }

    /** Lifts the snackbar so it casts a shadow of shadowPx along its edges. */
    @JvmStatic
    fun withTopEdgeShadow(snackbar: j_2, shadowPx: Int): j_2 = snackbar.apply { view.elevation = shadowPx.toFloat() }
}
