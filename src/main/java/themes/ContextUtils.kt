package themes

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import androidx.core.content.ContextCompat
import java.util.Locale

/** Locale and theme lookups for views. */
object ContextUtils {
    fun currentLocale(context: Context): Locale = context.resources.configuration.locales[0]

    /** The colour state list a theme attribute points at (a colour resource or a plain colour). */
    fun colorStateListFromAttr(context: Context, attr: Int): ColorStateList? {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return null
        return if (value.resourceId != 0) ContextCompat.getColorStateList(context, value.resourceId)
        else ColorStateList.valueOf(value.data)
    }
}
