/*
 * Draws two drawables over the image, each moved along its own quadratic curve by a progress value
 * from 0 to 1 and turned to follow the curve. onSizeChanged must run before drawing matters: it
 * builds both paths from the view size, loads them into their PathMeasure objects and records the
 * tangent angle at each start. setProgress stores the clamped value and requests a redraw, and
 * onDraw places each drawable at that fraction of its path's length. Both curves share one
 * position buffer and one tangent buffer, which every getPosTan call overwrites, so each result is
 * read before the next call.
 */
package io.pelsalor.lib.premium.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.core.graphics.withSave

import geometry.Angles

import io.pelsalor.lib.premium.R

class AnimatedHeaderView(
    context: Context,
    attrs: AttributeSet?,
) : ImageFilterView(context, attrs, 0) {

    private var progress: Float = 0f

    private val pillow: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.img_premium_header_pillow)?.apply {
            // Bounds start at the origin, so drawOnPath has to shift by half the intrinsic size to
            // centre the drawable on the path point.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }
    private val sun: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.img_premium_header_sun)?.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }

    private var pillowStartAngle: Float = 0f
    private var sunStartAngle: Float = 0f

    private val pillowPath: Path = Path()
    private val pillowMeasure: PathMeasure = PathMeasure()
    private val sunPath: Path = Path()
    private val sunMeasure: PathMeasure = PathMeasure()

    private val positionBuffer: FloatArray = FloatArray(2)
    private val tangentBuffer: FloatArray = FloatArray(2)

    fun setProgress(value: Float) {
        // Clamping keeps the distance in drawOnPath between 0 and the path length.
        progress = value.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(w, h, oldWidth, oldHeight)

        val width = w.toFloat()
        val height = h.toFloat()
        // Both curves use this height for their control point and end at a bottom corner of the
        // view.
        val bottom = height * 0.7f

        pillowPath.apply {
            reset()
            // In a 1000x400 view this curve starts at (265, 228), bends toward (80, 280) and ends
            // at (0, 400), the bottom-left corner.
            moveTo(width * 0.265f, height * 0.57f)
            quadTo(width * 0.08f, bottom, 0f, height)
        }
        pillowMeasure.setPath(pillowPath, false)

        sunPath.apply {
            reset()
            moveTo(width * 0.68f, height * 0.5f)
            quadTo(width * 0.92f, bottom, width, height)
        }
        sunMeasure.setPath(sunPath, false)

        // Angles at the start of each path, so the drawables keep their original orientation there
        pillowMeasure.getPosTan(0f, positionBuffer, tangentBuffer)
        pillowStartAngle = Angles.tangentAngle(tangentBuffer)

        sunMeasure.getPosTan(0f, positionBuffer, tangentBuffer)
        sunStartAngle = Angles.tangentAngle(tangentBuffer)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Drawn after super.onDraw so both sit over the image; the second drawable is drawn on top
        // of the first, and a drawable that fails to load is skipped.
        pillow?.let { drawable ->
            drawOnPath(canvas, drawable, pillowMeasure, pillowStartAngle)
        }

        sun?.let { drawable ->
            drawOnPath(canvas, drawable, sunMeasure, sunStartAngle)
        }
    }

    fun drawOnPath(canvas: Canvas, drawable: Drawable, measure: PathMeasure, startAngle: Float) {
        // With progress 0.5 on a path 300 pixels long, the drawable sits 150 pixels along it.
        val distance = measure.length * progress
        measure.getPosTan(distance, positionBuffer, tangentBuffer)
        val position = positionBuffer
        val tangent = tangentBuffer

        // Subtracting the start angle makes the rotation 0 at progress 0, so each drawable only
        // turns by how much the curve bends from its start.
        val angle = Angles.tangentAngle(tangent) - startAngle
        // withSave restores the canvas afterwards, so this drawable's translations and rotation do
        // not carry over to the next one.
        canvas.withSave {
            translate(position[0], position[1])
            rotate(angle)
            // Rotation happens about the path point, before this shift moves the drawable's centre
            // onto it.
            translate(-drawable.intrinsicWidth / 2f, -drawable.intrinsicHeight / 2f)
            drawable.draw(this)
        }
    }
}
