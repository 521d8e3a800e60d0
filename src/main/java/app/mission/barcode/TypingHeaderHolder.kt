package app.mission.barcode

import androidx.recyclerview.widget.RecyclerView
import layouts.HeaderBinding

/** The typing config's options header. */
class TypingHeaderHolder(val adapter: MissionItemAdapter, val binding: HeaderBinding) : RecyclerView.ViewHolder(binding.root)

/** The header's option check boxes, under the name their click listener uses. */
typealias TypingOptionsViewHolder = TypingHeaderHolder
