package ui

import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar

/** Snackbar placement helper. */
object BootRestorer {
    /** Lifts the snackbar by the given bottom margin in pixels. */
    fun applyBottomMargin(snackbar: Snackbar, px: Int) {
        val params = snackbar.view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.bottomMargin = px
        snackbar.view.layoutParams = params
    }
}
