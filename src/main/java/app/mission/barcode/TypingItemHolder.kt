package app.mission.barcode

import androidx.recyclerview.widget.RecyclerView
import widgets.ItemBinding

/** One of the user's own sentences in the typing config. */
class TypingItemHolder(val adapter: MissionItemAdapter, val binding: ItemBinding) : RecyclerView.ViewHolder(binding.root)
