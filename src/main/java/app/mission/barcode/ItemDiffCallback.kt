package app.mission.barcode

import androidx.recyclerview.widget.DiffUtil

/** [DiffCallback] of the given kind, typed for one list's items. */
class ItemDiffCallback<T : Any>(kind: Int) : DiffUtil.ItemCallback<T>() {
    private val callback = DiffCallback(kind)
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = callback.areItemsTheSame(oldItem, newItem)
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = callback.areContentsTheSame(oldItem, newItem)
}
