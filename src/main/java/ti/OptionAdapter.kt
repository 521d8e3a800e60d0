package ti

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** An option row of an option list. */
typealias OptionItem = picker.PickerItem

/** A list of options where one is picked: the click listener marks its row and reports the option. */
abstract class OptionAdapter(callback: DiffUtil.ItemCallback<OptionItem>) : ListAdapter<OptionItem, RecyclerView.ViewHolder>(callback) {
    abstract fun setSelectedPosition(position: Int)
    abstract fun onOptionSelected(option: OptionItem)
}
