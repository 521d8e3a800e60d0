package selection

import adapter.ViewHolderBase
import android.widget.CheckedTextView

/** A row of a SelectableAdapter: a checkable title. */
class SelectableViewHolder(val text: CheckedTextView) : ViewHolderBase(text)
