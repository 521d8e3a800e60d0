package app.chat2

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import io.pelsalor.lib.sc.data.Message

/** Feeds [store] from its chat node ([messages] false) or from that chat's messages ([messages] true). */
class ChatRoomListener(private val store: ChatMessageStore, private val messages: Boolean) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        if (messages) {
            store.mutableMessages.value = snapshot.children.mapNotNull { child -> child.getValue(Message::class.java)?.also { it.key = child.key } }
            return
        }
        val chat = snapshot.getValue(Chat::class.java)?.also { it.key = snapshot.key }
        store.mutableChat.value = chat
        // The support side raises hasNewMessage when it answers; checkNewMessage lowers it.
        store.mutableHasNewMessage.value = chat?.hasNewMessage == true
        store.mutableUnread.value = if (chat?.hasNewMessage == true) 1 else 0
    }

    override fun onCancelled(error: DatabaseError) {
        store.mutableError.value = error.toException()
    }
}
