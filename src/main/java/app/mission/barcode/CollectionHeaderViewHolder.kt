package app.mission.barcode

import androidx.recyclerview.widget.RecyclerView
import databinding.TextViewsBinding

/** The header of a typing collection: its name with the count, title and subtitle. */
class CollectionHeaderViewHolder(val binding: TextViewsBinding) : RecyclerView.ViewHolder(binding.rootLayout)
