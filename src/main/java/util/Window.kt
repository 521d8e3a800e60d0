package util

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/** Pads the view by the system bars at the sides and bottom, on top of its own padding. */
fun View.window() {
    val left = paddingLeft
    val right = paddingRight
    val bottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(left = left + bars.left, right = right + bars.right, bottom = bottom + bars.bottom)
        insets
    }
}
