package app.ui

import android.view.ViewGroup
import com.google.android.material.snackbar.BaseTransientBottomBar

object SnackbarUtils {
    /** Gives the snackbar the same margin on every side. */
    fun setMargin(snackbar: BaseTransientBottomBar<*>, margin: Int) {
        val params = snackbar.view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(margin, margin, margin, margin)
        snackbar.view.layoutParams = params
    }
}
