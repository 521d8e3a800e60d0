package ti

/** A row of the ringtone list. */
typealias SelectableItem = selection.SelectableItem
