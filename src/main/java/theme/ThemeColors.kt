/*
 * Turns a theme attribute into a ColorStateList, or null when the current theme does not define
 * it.
 */
package theme

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import androidx.core.content.ContextCompat

/** Colour state lists read from the current theme's attributes. */
object ThemeColors {
    @JvmStatic
    fun resolveColorStateList(context: Context, attr: Int): ColorStateList? {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return null
        // A resource id means a colour resource, loaded with its states; otherwise data holds one
        // plain colour.
        return if (value.resourceId != 0) ContextCompat.getColorStateList(context, value.resourceId)
        else ColorStateList.valueOf(value.data)
    }
}
