package selection

/** A row of a single-choice list: its id, view type, shown title and the data it stands for. */
data class SelectableItem(
    @JvmField val id: String,
    @JvmField val viewType: Int,
    @JvmField val title: String,
    @JvmField val data: String,
)
