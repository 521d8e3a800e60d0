package options

/**
 * A row of an option list: viewType 1 a header (title), 2 a choice (title, stored value),
 * 1000 a top spacer. Open so that other option rows (vibrations) can be lists of the same kind.
 */
open class ListItem(
    val id: String = "",
    val viewType: Int = 2,
    val title: String = "",
    val value: String = "",
)
