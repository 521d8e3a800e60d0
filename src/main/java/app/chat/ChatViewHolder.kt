package app.chat

import recycler.ViewHolderBase

/** Holder of a chat row. */
class ChatViewHolder(@JvmField val adapter: ChatListAdapter, @JvmField val binding: holders.MultiViewBinding) : ViewHolderBase(binding.first)
