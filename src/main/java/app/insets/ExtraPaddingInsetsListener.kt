/*
 * Pads a view by fixed base amounts plus window insets, then passes the keyboard and system bar
 * insets to an optional callback.
 */
package app.insets

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

internal class ExtraPaddingInsetsListener(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
    val listener: ((Insets, Insets) -> Any?)?,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
        // Example: with a 48px keyboard and a 24px navigation bar, bottom padding is the base plus
        // 48, not 72; the top never adds the status bar height.
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // The keyboard's bottom inset takes over from the system bars while it is shown
        view.updatePadding(
            left = left + systemBars.left,
            top = top,
            right = right + systemBars.right,
            bottom = bottom + (ime.bottom.takeIf { it > 0.0f } ?: systemBars.bottom),
        )
        // The callback's result is discarded, and the insets are returned unconsumed.
        listener?.invoke(ime, systemBars)
        return insets
    }
}
