/*
 * Draws a ticket-shaped card behind its ConstraintLayout children: a rounded rectangle with
 * semicircular notches cut into both side edges, level with the vertical centre of the divider
 * child. onLayout rebuilds the shape into clipPath. dispatchDraw fills that shape, clips the
 * children to it, draws a dashed line between the notches and finally strokes the border. It
 * therefore depends on onLayout having run at least once.
 */
package io.pelsalor.lib.premium.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import io.pelsalor.superalarm.R
import utils.px

internal class MembershipCardLayout(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0) {
    private val backgroundPaint by lazy { context.createBackgroundPaint() }
    private val borderPaint by lazy { context.createBorderPaint() }
    private val dashedPaint by lazy { context.createDashedPaint() }
    private val clipPath = Path()
    private val bounds = RectF()
    private val cornerRadius = context.px(20f)
    private val notchRadius = context.px(10f)
    private var dividerView: View? = null

    init {
        // Clears the ViewGroup skip-draw flag so this view takes part in the full draw pass.
        setWillNotDraw(false)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Looked up once after inflation; with no child of that id, no notches and no dashed line
        // are produced.
        dividerView = findViewById(R.id.divider)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The shape is recomputed only when this view's size or position changed.
        if (!changed) return
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        val inset = context.px(1f)
        // Shrinks the shape by context.px(1f) on every side, e.g. a 300×200 bounds with a 2 px
        // inset becomes 2..298 × 2..198.
        bounds.inset(inset, inset)
        clipPath.reset()

        val bg = Path().apply {
            addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
        }

        val cutout = Path().apply {
            dividerView?.let { v ->
                val cy = v.y + v.height / 2f
                // Centres sit on the edges, so only half of each circle overlaps the card and
                // leaves a semicircular notch.
                addCircle(bounds.left, cy, notchRadius, Path.Direction.CW)
                addCircle(bounds.right, cy, notchRadius, Path.Direction.CW)
            }
        }

        // DIFFERENCE subtracts both circles from the rounded rectangle and writes the result into
        // clipPath.
        clipPath.op(bg, cutout, Path.Op.DIFFERENCE)
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.drawPath(clipPath, backgroundPaint)

        val save = canvas.save()
        canvas.clipPath(clipPath)
        try {
            super.dispatchDraw(canvas)
        } finally {
            // Restoring in finally removes the clip and balances the canvas save even if a child's
            // draw throws.
            canvas.restoreToCount(save)
        }

        dividerView?.let { v ->
            val y = v.y + v.height / 2f
            // Starts at the inner edge of the left notch, e.g. left 2 and radius 20 give x=22.
            val startX = bounds.left + notchRadius
            val endX = bounds.right - notchRadius
            canvas.drawLine(startX, y, endX, y, dashedPaint)
        }

        // Stroked last so the border sits above the child content.
        canvas.drawPath(clipPath, borderPaint)
    }
}
