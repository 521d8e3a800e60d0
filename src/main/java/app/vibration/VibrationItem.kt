package app.vibration

/**
 * A row of the vibration list: a header (viewType 1) with its title and column span, or a
 * vibration (viewType 2) with its name, label and pattern data.
 */
data class VibrationItem(
    val name: String,
    val viewType: Int,
    val label: String,
    val data: String,
    val span: Int = 1,
) {
    constructor(viewType: Int, title: String, span: Int) : this(title, viewType, title, "", span)
}
