/*
 * Rows arrive through submit, and select and setEnabled change which choice is checked and whether
 * choices react; each of these redraws all rows. A click on an enabled choice checks its row and
 * writes the choice into fragment.alarm as a copied alarm, with kind picking the field.
 */
package ui

import app.vibration.VibrationItem

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.Space
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ui.AlarmEditFragment
import options.ListItem

/**
 * A single-choice list of options (headers and choices) for an alarm setting. Picking a choice
 * stores it in the edited alarm: kind 0 vibration, 1 wake-up check interval, 2 snooze interval,
 * 3 snooze repeat count. While disabled the choices are dimmed and can't be picked.
 */
open class OptionAdapter(val fragment: AlarmEditFragment, val kind: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<ListItem> = emptyList()
    /**
     * -1 matches no position, so no row is checked until select is called.
     */
    private var selected = -1
    private var enabled = true

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun submit(list: List<*>) {
        // Vibration rows come as VibrationItem (name, label, pattern data).
        items = list.mapNotNull { if (it is VibrationItem) ListItem(it.name, it.viewType, it.label, it.data) else it as? ListItem }
        notifyDataSetChanged()
    }

    fun select(index: Int) {
        selected = index
        notifyDataSetChanged()
    }

    fun setEnabled(isEnabled: Boolean) {
        enabled = isEnabled
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // 16 dp in pixels, for example 48 at density 3.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val view = when (viewType) {
            // View type 1000 is an empty spacer, 1 a header text, and any other type a checkable
            // choice row.
            1000 -> Space(context).apply { minimumHeight = padding }
            1 -> TextView(context).apply { setPadding(padding, padding, padding, padding / 2) }
            else -> CheckedTextView(context).apply {
                setPadding(padding, padding, padding, padding)
                // The theme's single-choice indicator becomes the row's check mark; the attribute
                // array is recycled once read.
                val attrs = context.obtainStyledAttributes(intArrayOf(android.R.attr.listChoiceIndicatorSingle))
                checkMarkDrawable = attrs.getDrawable(0)
                attrs.recycle()
            }
        }
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        // A CheckedTextView is also a TextView, so choice rows get their title here too; the
        // spacer gets none.
        if (view is TextView) view.text = item.title
        if (view is CheckedTextView) {
            view.isChecked = position == selected
            view.isEnabled = enabled
            view.alpha = if (enabled) 1f else 0.38f
            view.setOnClickListener {
                if (!enabled) return@setOnClickListener
                // The position is read at click time, not captured at bind, so a row that moved
                // without a rebind still checks itself.
                select(holder.bindingAdapterPosition)
                onPicked(item)
            }
        }
    }

    private fun onPicked(item: ListItem) {
        val alarm = fragment.alarm
        // For kinds 1 to 3 the value must parse as an integer, or toInt throws. Any kind other
        // than 0 to 2 sets the snooze repeat count, so SnoozeAdapter kind 1 arrives here as 3.
        fragment.alarm = when (kind) {
            0 -> alarm.copy(vibrationName = item.title, vibrationData = item.value)
            1 -> alarm.copy(wakeUpCheckInterval = item.value.toInt())
            2 -> alarm.copy(snoozeInterval = item.value.toInt())
            else -> alarm.copy(snoozeRepeatCount = item.value.toInt())
        }
    }
}
