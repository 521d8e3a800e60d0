package app.ui.text

import android.widget.TextView
import androidx.core.content.ContextCompat

/** Puts a [size]-pixel square icon before (or, with [atEnd], after) the text, [padding] pixels away. */
fun TextView.setIcon(icon: Int, size: Int, padding: Int, atEnd: Boolean) {
    val drawable = ContextCompat.getDrawable(context, icon)?.mutate()?.apply { setBounds(0, 0, size, size) }
    if (atEnd) setCompoundDrawablesRelative(null, null, drawable, null)
    else setCompoundDrawablesRelative(drawable, null, null, null)
    compoundDrawablePadding = padding
}
