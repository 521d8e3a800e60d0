package app.alarm.ui

/** Colours of a theme chip. */
data class ChipColors(val backgroundColor: Int, val textColor: Int, val iconTint: Int)
