// Shim for RecyclerView.AdapterDataObserver under its obfuscated name, with the short callback
// names (onRange*) the app's observers override; each real callback hands on to its short name.
package observer

import androidx.recyclerview.widget.RecyclerView

abstract class DataObserver : RecyclerView.AdapterDataObserver() {
    open fun onRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
        super.onItemRangeChanged(positionStart, itemCount, payload)
    open fun onRangeInserted(positionStart: Int, itemCount: Int) {}
    open fun onRangeRemoved(positionStart: Int, itemCount: Int) {}
    /** The item count is always 1 here (RecyclerView moves one item at a time). */
    open fun onRangeMoved(fromPosition: Int, toPosition: Int) {}

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
        onRangeChanged(positionStart, itemCount, payload)
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onRangeInserted(positionStart, itemCount)
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onRangeRemoved(positionStart, itemCount)
    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
        onRangeMoved(fromPosition, toPosition)
}
