/*
 * Draws a thin full-width bar below every list row except the last one, in the theme's surface
 * colour, or black if that attribute doesn't resolve. getItemOffsets reserves the gap below each
 * row and onDraw paints into it, so both use the same dividerHeight.
 */
package app.images

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import io.pelsalor.superalarm.R
import pool.DimensionUtils

class DividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = DimensionUtils.resolveColor(context, R.attr.dsColorSurface, Color.BLACK)
        style = Paint.Style.FILL
    }

    // The dimension of the divider in dp, converted to pixels.
    private val dividerHeight = DimensionUtils.dpToPxFloat(context, 1f)


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Views with no adapter position get no gap. The float height is truncated here, so at a
        // density of 2.75 a 1dp divider reserves 2px but onDraw paints 2.75px.
        if (parent.getChildAdapterPosition(view) != RecyclerView.NO_POSITION) {
            outRect.bottom = dividerHeight.toInt()
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Nothing is drawn without an adapter. With zero items lastIndex is -1, which excludes no
        // view.
        val lastIndex = parent.adapter?.itemCount?.minus(1) ?: return

        // The last adapter item is filtered out so the list ends without a divider. A fresh
        // predicate is built for each child.
        parent.children
            .filter { NotAtPositionPredicate(parent, lastIndex).invoke(it) }
            .forEach { view: View ->
                c.drawRect(
                    0f, view.bottom.toFloat(),
                    parent.width.toFloat(), view.bottom.toFloat() + dividerHeight,
                    dividerPaint
                )
            }
    }
}
