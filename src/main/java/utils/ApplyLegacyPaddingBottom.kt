package utils

import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Before Android 15 (no edge-to-edge by default) nothing changes; from it on, the bottom is
 * padded by the navigation bar inset so content clears the bar.
 */
fun View.applyLegacyPaddingBottom() {
    if (Build.VERSION.SDK_INT < 35) return
    val bottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
        insets
    }
}
