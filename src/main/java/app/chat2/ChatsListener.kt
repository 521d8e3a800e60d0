package app.chat2

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/** Fills [store] with the user's chats under support/{uid}/chats, each keyed by its node, newest first. */
class ChatsListener(private val store: ChatListStore) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        // Deleted chats are left out; the latest activity comes first.
        store.mutableChats.value = snapshot.children.mapNotNull { child -> child.getValue(Chat::class.java)?.also { it.key = child.key } }
            .filterNot { it.isDeleted }.sortedByDescending { it.lastUpdatedAt }
        store.mutableLoading.value = false
    }

    override fun onCancelled(error: DatabaseError) {
        store.mutableLoading.value = false
    }
}
