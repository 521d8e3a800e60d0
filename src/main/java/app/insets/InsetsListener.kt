package app.insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/** Keeps a mission's top view (kind 19: the typing speaker) below the status bar. */
class InsetsListener(private val owner: Any, private val kind: Int) : OnApplyWindowInsetsListener {
    private var basePadding = -1

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (basePadding < 0) basePadding = v.paddingTop
        v.updatePadding(top = basePadding + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
        return insets
    }
}
