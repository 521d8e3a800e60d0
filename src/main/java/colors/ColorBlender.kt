package colors

import androidx.core.graphics.ColorUtils

/** Blends two colours; fraction 0 gives [from], 1 gives [to], clamped in between. */
object ColorBlender {
    fun blend(fraction: Float, from: Int, to: Int): Int = ColorUtils.blendARGB(from, to, fraction.coerceIn(0F, 1F))
}
