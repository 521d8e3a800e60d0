package app.chat

import recycler.ViewHolderBase

/** Holder of a sent image row. */
class UserImageViewHolder(@JvmField val adapter: MessageAdapter, @JvmField val binding: holders.MultiViewBinding) : ViewHolderBase(binding.first)
