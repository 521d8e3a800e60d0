/*
 * Wraps one Chat as a list row whose equality and hash code depend only on that chat, so rows for
 * equal chats compare equal.
 */
package app.chat

import io.pelsalor.lib.sc.data.Chat

class ChatItem(val chat: Chat) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is ChatItem && chat == other.chat
    }

    override fun hashCode(): Int = 1.hashCode() * 31 + chat.hashCode()

    override fun toString(): String = "Item(viewType=1, chat=$chat)"
}
