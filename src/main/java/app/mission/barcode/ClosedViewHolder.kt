package app.mission.barcode

import io.pelsalor.lib.common.widget.RoundedTextView
import recycler.ViewHolderBase

/** Holder of the footer row shown under a closed support chat. */
class ClosedViewHolder(@JvmField val view: RoundedTextView) : ViewHolderBase(view)
