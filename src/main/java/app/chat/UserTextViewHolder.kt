package app.chat

import recycler.ViewHolderBase

/** Holder of a sent text row. */
class UserTextViewHolder(@JvmField val adapter: MessageAdapter, @JvmField val binding: databinding.TextViewsBinding) : ViewHolderBase(binding.rootLayout)
