package util

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import androidx.core.content.ContextCompat

/** Small UI helpers. */
object UiUtils {
    /** [value] limited to min..max. */
    @JvmStatic
    fun clamp(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    /** The colour state list a theme attribute points at. */
    @JvmStatic
    fun resolveColorStateList(context: Context, attr: Int): ColorStateList? {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return null
        return if (value.resourceId != 0) ContextCompat.getColorStateList(context, value.resourceId)
        else ColorStateList.valueOf(value.data)
    }
}
