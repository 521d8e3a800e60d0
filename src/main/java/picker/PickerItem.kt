package picker

/** One row of a picker list: viewType 1 is a header, 2 a choosable option carrying a value. */
data class PickerItem(
    val key: String,
    val viewType: Int,
    val text: String,
    val value: String,
) {
    /** A header row; the last argument is the decompiled default-argument mask and is not used. */
    constructor(viewType: Int, text: String, @Suppress("UNUSED_PARAMETER") defaults: Int) : this("", viewType, text, "")
}
