package app.mission.barcode

import androidx.recyclerview.widget.RecyclerView
import pool.ViewPairBinding

/** A sentence row of a typing collection. */
class SentenceViewHolder(val binding: ViewPairBinding) : RecyclerView.ViewHolder(binding.root)
