package app.mission.barcode

import androidx.recyclerview.widget.RecyclerView
import buttons.AddButtonBinding

/** The barcode config's "register barcode" button row. */
class BarcodeAddHolder(val adapter: MissionItemAdapter, val binding: AddButtonBinding) : RecyclerView.ViewHolder(binding.root)
