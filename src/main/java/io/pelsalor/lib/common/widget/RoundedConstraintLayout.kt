package io.pelsalor.lib.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.shape.ShapeStyle
import ui.decor.SweepGradientDrawable

/**
 * A [ConstraintLayout] with a rounded, bordered background.
 *
 * The border color and width can be changed at runtime through the setters below, or
 * configured via XML attributes.
 */
class RoundedConstraintLayout(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
    val borderHelper: ShapeStyle = ShapeStyle()
    var animState: SweepGradientDrawable? = null

    init {
        attrs?.let { borderHelper.loadAttributes(this, it) }
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The background is applied on every size change, so it first appears once the view has a
        // size.
        borderHelper.applyBackground(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (width > 0 && height > 0) {
            borderHelper.applyBackground(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // While this is null the border setters only store their values.
        borderHelper.background = null
        animState?.let {
            // Cancels a running animation and resets progress so a reattached view starts from 0.
            it.animator?.cancel()
            it.animator = null
            it.rotationDegrees = 0f
        }
    }

    /**
     * Sets the color of the border around the layout.
     * @param color The color of the border.
     */
    fun setBorderColor(color: Int) {
        borderHelper.strokeColor = color
        // The width is truncated to whole pixels, e.g. 2.7f draws as 2.
        borderHelper.background?.setStroke(borderHelper.strokeWidth.toInt(), color)
        invalidate()
    }

    /**
     * Sets the width of the border around the layout.
     * @param width The width of the border.
     */
    fun setBorderWidth(width: Float) {
        borderHelper.strokeWidth = width
        borderHelper.background?.setStroke(width.toInt(), borderHelper.strokeColor)
        invalidate()
    }
}
