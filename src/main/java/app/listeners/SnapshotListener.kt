package app.listeners

import app.chat2.ChatListStore
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ServerValue
import com.google.firebase.database.ValueEventListener

/**
 * Kind 26: the one-off read of support/{uid}/createdAt for [store]. A user seen for the first time
 * gets createdAt stamped on [node]. [retried] marks a second attempt.
 */
class SnapshotListener(
    private val store: ChatListStore,
    private val node: DatabaseReference,
    private val kind: Int,
    private val retried: Boolean,
) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) {
        if (kind != 26) return
        if (!snapshot.exists()) node.child("createdAt").setValue(ServerValue.TIMESTAMP)
    }

    override fun onCancelled(error: DatabaseError) {}
}
