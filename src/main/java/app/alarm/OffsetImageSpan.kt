/*
 * Draws an image span shifted up by offsetY pixels. The canvas is saved and restored to that count
 * in a finally block, so the shift cannot carry over to later drawing even if super.draw throws.
 */
package app.alarm

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class OffsetImageSpan(drawable: Drawable) : ImageSpan(drawable) {
    /**
     * Positive values raise the image. Only drawing moves, because getSize is not overridden.
     */
    var offsetY = 0f

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val restoreCount = canvas.save()
        canvas.translate(0F, 0F)
        try {
            canvas.translate(0F, -offsetY)
            super.draw(canvas, text, start, end, x, top, y, bottom, paint)
        } finally {
            canvas.restoreToCount(restoreCount)
        }
    }
}
