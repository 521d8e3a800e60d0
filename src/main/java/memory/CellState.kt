package memory

/** A tapped cell: when its fade started and whether it is now selected. */
data class CellState(val time: Long, val selected: Boolean)
