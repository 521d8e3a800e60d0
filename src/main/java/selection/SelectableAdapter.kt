/*
 * A single-choice list built on AdapterBase, which gets SameItem as its diff callback. Rows count
 * as the same item when their ids match, and need rebinding when they are no longer equal. Every
 * row is a CheckedTextView with the theme's radio indicator. A tap on an enabled row stores its
 * position, redraws all rows and passes the item to onItemSelected.
 */
package selection

import adapter.AdapterBase
import adapter.AdapterConfig
import adapter.ViewHolderBase
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A single-choice list of SelectableItems. A tap selects the row and reports it through
 * onItemSelected; while items are disabled the rows are dimmed and can't be picked.
 */
abstract class SelectableAdapter : AdapterBase(AdapterConfig(SameItem)) {
    /**
     * -1 means no row is checked, since no position ever equals it.
     */
    private var selectedPosition = -1
    private var itemsEnabled = true

    private object SameItem : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(a: Any, b: Any) = (a as SelectableItem).id == (b as SelectableItem).id
        override fun areContentsTheSame(a: Any, b: Any) = a == b
    }

    abstract fun onItemSelected(selectableItem: SelectableItem)

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // Every row is redrawn because the previous selection isn't kept for a targeted refresh.
        notifyDataSetChanged()
    }

    fun setItemsEnabled(enabled: Boolean) {
        itemsEnabled = enabled
        notifyDataSetChanged()
    }

    override fun getViewType(position: Int) = (getItem(position) as SelectableItem).viewType

    override fun createHolder(parent: ViewGroup, viewType: Int): ViewHolderBase {
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        val text = CheckedTextView(parent.context).apply {
            setPadding(padding, padding, padding, padding)
            // A typed array resolved from the theme; it must be recycled once read, as done below.
            val attrs = context.obtainStyledAttributes(intArrayOf(android.R.attr.listChoiceIndicatorSingle))
            checkMarkDrawable = attrs.getDrawable(0)
            attrs.recycle()
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return SelectableViewHolder(text)
    }

    override fun bindHolder(holder: ViewHolderBase, position: Int) {
        val item = getItem(position) as SelectableItem
        val text = (holder as? SelectableViewHolder)?.text ?: return
        text.text = item.title
        text.isChecked = position == selectedPosition
        text.isEnabled = itemsEnabled
        text.alpha = if (itemsEnabled) 1f else 0.38f
        text.setOnClickListener {
            if (!itemsEnabled) return@setOnClickListener
            // The position is read when the tap happens, so a row that has moved checks its
            // current slot. The item reported is the one captured at bind time.
            setSelectedPosition(holder.bindingAdapterPosition)
            onItemSelected(item)
        }
    }
}
