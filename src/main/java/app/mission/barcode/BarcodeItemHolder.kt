package app.mission.barcode

import androidx.recyclerview.widget.RecyclerView
import databinding.BarcodeItemBinding

/** A registered barcode in the barcode config. */
class BarcodeItemHolder(val adapter: MissionItemAdapter, val binding: BarcodeItemBinding) : RecyclerView.ViewHolder(binding.root)
