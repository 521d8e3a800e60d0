package app.mission.barcode

import androidx.recyclerview.widget.RecyclerView
import controls.ActionButtonBinding

/** The typing config's "add sentence" button row. */
class TypingAddHolder(val adapter: MissionItemAdapter, val binding: ActionButtonBinding) : RecyclerView.ViewHolder(binding.root)
