/*
 * Sets a view's padding to fixed base values plus the system bar insets on the left, right and
 * bottom; the top keeps only its base value.
 */
package app.insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

internal class PaddingInsetsListener(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updatePadding(
            left = left + systemBars.left,
            top = top,
            right = right + systemBars.right,
            bottom = bottom + systemBars.bottom,
        )
        // Returns the insets unconsumed, so child views still receive them.
        return insets
    }
}
