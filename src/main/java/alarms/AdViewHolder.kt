package alarms

import adapter.ViewHolderBase
import databinding.IncItemAlarmsAdBinding

/** The ad row of the alarm list. */
class AdViewHolder(val adapter: AlarmsAdapter, val binding: IncItemAlarmsAdBinding) : ViewHolderBase(binding.root)
