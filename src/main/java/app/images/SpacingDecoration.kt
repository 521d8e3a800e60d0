/*
 * Sets the top gap of each message row to 6dp, or three times that for items whose head flag is
 * set.
 */
package app.images

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.MessageAdapter
import pool.DimensionUtils

class SpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val spacing = DimensionUtils.dpToPxInt(context, 6f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Unbound views, other adapters, and positions outside currentList leave outRect
        // unchanged.
        if (position == RecyclerView.NO_POSITION) return

        val item = (parent.adapter as? MessageAdapter)?.currentList?.getOrNull(position)

        item?.let {
            outRect.top = if (it.head) {
                // At a density of 2, spacing is 12px, so a head item gets 36px.
                spacing * 3
            } else {
                spacing
            }
        }
    }
}
