package b0

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Pads the view's bottom by the navigation bar inset, on top of its own bottom padding.
 */
fun View.applyNavbarInsets() {
    val bottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
        insets
    }
}
