/*
 * Immutable row for the message list; as a data class, its equality covers the view type, the
 * nullable message and the three display flags.
 */
package app.chat

import io.pelsalor.lib.sc.data.Message

data class MessageItem(
    val viewType: Int,
    val message: Message?,
    val showDate: Boolean,
    val head: Boolean,
    val tail: Boolean,
) {
    override fun toString(): String =
        "Item(viewType=$viewType, message=$message, isShowDate=$showDate, isHead=$head, isTail=$tail)"
}
