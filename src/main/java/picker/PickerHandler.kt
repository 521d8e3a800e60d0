/*
 * Shows headers and choosable options in a RecyclerView. setItems replaces the rows,
 * setSelectedPosition moves the check mark, and a tap on an enabled option checks it and hands its
 * item to the subclass's saveInterval. Headers are plain text rows. Options are CheckedTextViews
 * drawn with the theme's single-choice indicator.
 */
package picker

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A single-choice list of options under a header; a tap selects the option and saves it. */
abstract class PickerHandler : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<PickerItem> = emptyList()
    /**
     * -1 means no option is checked. setSelectedPosition skips the redraw for negative positions.
     */
    private var selected = -1
    private var enabled = true

    abstract fun saveInterval(interval: PickerItem)

    fun setItems(list: List<PickerItem>) {
        items = list.toList()
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        val old = selected
        selected = position
        // Only the old and new rows are redrawn. For example, moving from 2 to 5 rebinds rows 2
        // and 5.
        if (old >= 0) notifyItemChanged(old)
        if (position >= 0) notifyItemChanged(position)
    }

    fun selectOption(position: Int) = setSelectedPosition(position)

    fun setOptionsEnabled(value: Boolean) {
        enabled = value
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // 16dp converted to pixels; at density 2.75 this gives 44px.
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        // View type 1 is a header row; every other view type gets a checkable row.
        val view: TextView = if (viewType == 1) TextView(context) else CheckedTextView(context).apply {
            val value = TypedValue()
            context.theme.resolveAttribute(android.R.attr.listChoiceIndicatorSingle, value, true)
            // A resourceId of 0 means the theme gave no drawable resource, so the default check
            // mark stays.
            if (value.resourceId != 0) setCheckMarkDrawable(value.resourceId)
        }
        view.setPadding(pad, pad, pad, pad)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView as TextView
        view.text = item.text
        // Dimmed, not disabled: the disabled text colour on top of the dimming left no readable text.
        view.alpha = if (enabled) 1f else 0.6f
        // Header rows stop here and get no check state or click listener.
        if (view !is CheckedTextView) return
        view.isChecked = position == selected
        view.setOnClickListener(if (!enabled) null else View.OnClickListener {
            // The position is read when the tap happens, because rows may have moved since
            // binding. NO_POSITION means the row is on its way out, so the tap is dropped.
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@OnClickListener
            setSelectedPosition(at)
            saveInterval(items[at])
        })
    }
}
