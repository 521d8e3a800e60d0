package app.mission.barcode

import androidx.recyclerview.widget.RecyclerView
import app.token.SingleViewBinding

/** One shaker page of the shake config's pager. */
class ShakerViewHolder(val binding: SingleViewBinding) : RecyclerView.ViewHolder(binding.root)
