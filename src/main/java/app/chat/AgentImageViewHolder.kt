package app.chat

import recycler.ViewHolderBase

/** Holder of a received image row. */
class AgentImageViewHolder(@JvmField val adapter: MessageAdapter, @JvmField val binding: verification.FragmentAlreadyAwakeVerificationBinding) : ViewHolderBase(binding.first)
