package app.chat2

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/** Fills [store] with the user's chats under support/{uid}/chats, each keyed by its node. */
class ChatsListener(private val store: ChatListStore) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        store.mutableChats.value = snapshot.children.mapNotNull { child -> child.getValue(Chat::class.java)?.also { it.key = child.key } }
        store.mutableLoading.value = false
    }

    override fun onCancelled(error: DatabaseError) {
        store.mutableLoading.value = false
    }
}
