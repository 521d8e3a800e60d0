package drawables

import android.widget.TextView
import androidx.core.content.ContextCompat

/** Compound drawables of a TextView. */
object TextViewDrawables {
    /**
     * Puts the drawable at the start of the text, size x size pixels, padding pixels from it,
     * tinted like the text when tint is set.
     */
    fun setStartDrawable(view: TextView, resId: Int, size: Int, padding: Int, tint: Boolean) {
        val drawable = ContextCompat.getDrawable(view.context, resId)?.mutate() ?: return
        drawable.setBounds(0, 0, size, size)
        if (tint) drawable.setTintList(view.textColors)
        view.setCompoundDrawablesRelative(drawable, null, null, null)
        view.compoundDrawablePadding = padding
    }
}
