package b0

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/** Pads the bottom of a screen's root by the system bars, on top of its own padding, so its content stays clear of them. */
fun padForSystemBars(root: View) {
    val initialBottom = root.paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(bottom = initialBottom + bars.bottom)
        insets
    }
}
