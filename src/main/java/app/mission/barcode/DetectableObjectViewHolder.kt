package app.mission.barcode

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemMissionObjectDetectableObjectBinding

/** A detectable object cell of the object mission's grid. */
class DetectableObjectViewHolder(val adapter: MissionObjectAdapter, val binding: ItemMissionObjectDetectableObjectBinding) :
    RecyclerView.ViewHolder(binding.root)
