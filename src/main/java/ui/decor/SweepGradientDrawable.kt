/*
 * Strokes a rounded-rectangle outline with a sweep gradient that can be spun. startAnimation feeds
 * a 0..1 progress into rotationDegrees and invalidates. draw rebuilds the gradient only after a
 * bounds change has cleared it, then rotates it about the centre through a reused matrix before
 * stroking the path.
 */
package ui.decor

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable

class SweepGradientDrawable(
    private val colors: IntArray,
    private val strokeWidth: Float,
    private val cornerRadius: Float,
) : Drawable() {

    var rotationDegrees = 0f
    var animator: ValueAnimator? = null

    /** Share of a full turn, 0..1; sets [rotationDegrees]. */
    var progress = 0f
        set(value) {
            field = value
            rotationDegrees = value * 360f
            invalidateSelf()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@SweepGradientDrawable.strokeWidth
    }

    /**
     * Created lazily in draw, centred on the current bounds, and dropped by onBoundsChange so the
     * centre follows a resize.
     */
    private var gradient: SweepGradient? = null
    private val path = Path()
    private val rectF = RectF()
    private val durationMillis = 4000L
    private val matrix = Matrix()

    companion object {
        // The first and last colors are the same, so the seam where the sweep wraps around shows
        // no jump.
        val DEFAULT_COLORS = intArrayOf(
            Color.parseColor("#F7FF00"),
            Color.parseColor("#DB36A4"),
            Color.parseColor("#F7FF00"),
        )
    }

    /** Turns the gradient once per [durationMillis], without end, until [animator] is cancelled. */
    fun startAnimation() {
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = durationMillis
            repeatCount = ValueAnimator.INFINITE
            interpolator = android.view.animation.LinearInterpolator()
            addUpdateListener { progress = it.animatedValue as Float }
            start()
        }
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        if (b.isEmpty) return
        // Insetting by half the stroke width keeps the whole stroke inside the bounds; the stroke
        // is centred on the path.
        val inset = strokeWidth / 2f
        rectF.set(
            b.left + inset, b.top + inset,
            b.right - inset, b.bottom - inset,
        )
        if (gradient == null) {
            val cx = b.centerX().toFloat()
            val cy = b.centerY().toFloat()
            // The three stops need exactly three colors, since SweepGradient rejects position and
            // color arrays of different lengths.
            gradient = SweepGradient(cx, cy, colors, floatArrayOf(0f, 0.5f, 1f)).also {
                paint.shader = it
            }
        }
        matrix.reset()
        // Progress 0.25 gives 90 degrees, turned about the rectangle's centre.
        matrix.postRotate(rotationDegrees, rectF.centerX(), rectF.centerY())
        gradient?.setLocalMatrix(matrix)
        path.reset()
        path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.setColorFilter(colorFilter)
        invalidateSelf()
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun onBoundsChange(b: Rect) {
        super.onBoundsChange(b)
        gradient = null
    }
}
