package ui.decor

/** Where a row sits in its group of rows sharing one rounded background. */
enum class GroupPosition { TOP, MIDDLE, BOTTOM, SINGLE, NONE }
