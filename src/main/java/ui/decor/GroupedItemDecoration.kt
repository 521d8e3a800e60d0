/*
 * Paints one shared background behind each run of adjacent RecyclerView items and leaves spacing
 * around the run. groupPositionOf sorts a position into TOP, MIDDLE, BOTTOM, SINGLE or NONE from
 * its own view type and its neighbours' types, without needing a view. getItemOffsets turns that
 * into gaps at the run's ends. onDraw fills each visible child's piece and stretches the end
 * pieces into those gaps, so the run reads as one card with rounded corners.
 */
package ui.decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.pelsalor.superalarm.R
import util.display.attrColor
import util.display.dp
import util.display.dpF

internal class GroupedItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Gap in whole pixels. onDraw stretches end pieces by the same amount, so the fill also covers
     * the gaps at the run's ends.
     */
    private val spacing = context.dp(8f).toInt()
    private val cornerRadius = context.dpF(12f)
    val backgroundColor = context.attrColor(
        R.attr.dsColorSurfaceLow, Color.BLACK,
    )
    /**
     * Built on first use from backgroundColor, the dsColorSurfaceLow theme color with black as the
     * fallback.
     */
    private val paintLazy = lazy {
        val color = this.backgroundColor
        Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    }

    private val paint by paintLazy
    /**
     * Reset and refilled for each rounded piece, so drawing does not create a path per child.
     */
    private val path = Path()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        // Only the outer edges of a run get space: TOP adds space above, BOTTOM below and SINGLE
        // both. MIDDLE and NONE add none, so items inside a run touch.
        when (groupPositionOf(parent, position, state.itemCount)) {
            GroupPosition.TOP -> {
                outRect.top = spacing
            }

            GroupPosition.BOTTOM -> {
                outRect.bottom = spacing
            }

            GroupPosition.SINGLE -> {
                outRect.top = spacing
                outRect.bottom = spacing
            }

            else -> Unit
        }
    }

    /**
     * Runs before the children are drawn, so these shapes sit beneath the item views. Each piece
     * fills its child's bounds and rounds only the run's outer corners.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i) ?: throw IndexOutOfBoundsException()
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val group = groupPositionOf(parent, position, state.itemCount)
            val viewType = parent.adapter?.getItemViewType(position) ?: continue

            when (group) {
                GroupPosition.TOP -> {
                    val outerRadius = cornerRadius
                    // Radii come in x/y pairs for top-left, top-right, bottom-right and
                    // bottom-left, so only the top corners are round here.
                    val radii = floatArrayOf(outerRadius, outerRadius, outerRadius, outerRadius, 0f, 0f, 0f, 0f)
                    // A type 2 row that starts a run reaches up into its top gap. A type 1 row
                    // does not, so its fill begins at its own top even though it also has a top
                    // gap.
                    val topOverdraw = if (viewType == 2) spacing else 0
                    val l = child.left.toFloat()
                    val t = child.top.toFloat() - topOverdraw
                    val r = child.right.toFloat()
                    val b = child.bottom.toFloat()
                    path.reset()
                    path.addRoundRect(l, t, r, b, radii, Path.Direction.CW)
                    c.drawPath(path, paint)
                }

                GroupPosition.MIDDLE -> {
                    val l = child.left.toFloat()
                    val t = child.top.toFloat()
                    val r = child.right.toFloat()
                    val b = child.bottom.toFloat()
                    c.drawRect(l, t, r, b, paint)
                }

                GroupPosition.BOTTOM -> {
                    val outerRadius = cornerRadius
                    val radii =
                        floatArrayOf(0f, 0f, 0f, 0f, outerRadius, outerRadius, outerRadius, outerRadius)
                    val l = child.left.toFloat()
                    val t = child.top.toFloat()
                    val r = child.right.toFloat()
                    val b = child.bottom.toFloat() + spacing
                    path.reset()
                    path.addRoundRect(l, t, r, b, radii, Path.Direction.CW)
                    c.drawPath(path, paint)
                }

                GroupPosition.SINGLE -> {
                    val outerRadius = cornerRadius
                    val radii = floatArrayOf(
                        outerRadius, outerRadius, outerRadius, outerRadius,
                        outerRadius, outerRadius, outerRadius, outerRadius,
                    )
                    // As with TOP, only type 2 extends upward, while every SINGLE piece extends
                    // into its bottom gap.
                    val extraTop = if (viewType == 2) spacing else 0
                    val l = child.left.toFloat()
                    val t = child.top.toFloat() - extraTop
                    val r = child.right.toFloat()
                    val b = child.bottom.toFloat() + spacing
                    path.reset()
                    path.addRoundRect(l, t, r, b, radii, Path.Direction.CW)
                    c.drawPath(path, paint)
                }

                GroupPosition.NONE -> Unit
            }
        }
    }

    /** 단일 포지션의 그룹 위치를 뷰 타입 기준으로 계산 (view 생성 전에도 사용 가능) */
    fun groupPositionOf(
        recyclerView: RecyclerView,
        position: Int,
        itemCount: Int,
    ): GroupPosition {
        val adapter = recyclerView.adapter ?: return GroupPosition.NONE
        val viewType = adapter.getItemViewType(position)
        // Types 1000 and above get no offset and no background, and because they are not 2 they
        // also end neighbouring runs.
        if (viewType >= 1000) return GroupPosition.NONE
        if (viewType == 1) return GroupPosition.TOP // header type

        val prevMainType = if (position > 0) adapter.getItemViewType(position - 1) else -1
        val prevIsHeader = prevMainType == 1

        // Only type 2 continues a run. The last position has no next item, so it counts as a
        // break.
        val nextIsHeaderOrNone = if (position < itemCount - 1) {
            val nextType = adapter.getItemViewType(position + 1)
            nextType != 2
        } else position == itemCount - 1

        val prevIsMainType = prevMainType != 2

        val prevBreak = position == 0 || prevIsMainType
        val nextBreak = position == itemCount - 1 || nextIsHeaderOrNone

        // For the types [1, 2, 2, 1000, 2]: position 0 is TOP as a header. Position 1 is MIDDLE,
        // after a header with type 2 next. Position 2 is BOTTOM because 1000 follows. Position 3
        // is NONE. Position 4 is SINGLE, because 1000 precedes it and it is last.
        return when {
            prevIsHeader && nextBreak -> GroupPosition.BOTTOM // header + single main item
            prevIsHeader -> GroupPosition.MIDDLE              // header + MIDDLE main item
            prevBreak && nextBreak -> GroupPosition.SINGLE    // MAIN type or single item
            prevBreak -> GroupPosition.TOP
            nextBreak -> GroupPosition.BOTTOM
            else -> GroupPosition.MIDDLE
        }
    }
}
