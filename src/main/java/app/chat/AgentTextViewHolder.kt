package app.chat

import recycler.ViewHolderBase

/** Holder of a received text row. */
class AgentTextViewHolder(@JvmField val adapter: MessageAdapter, @JvmField val binding: reviews.FirstTimeReviewsBinding) : ViewHolderBase(binding.rootLayout)
