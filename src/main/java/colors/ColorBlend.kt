package colors

import androidx.core.graphics.ColorUtils

object ColorBlend {
    /** The ARGB colour [fraction] of the way from [from] to [to]. */
    fun blend(fraction: Float, from: Int, to: Int): Int = ColorUtils.blendARGB(from, to, fraction)
}
