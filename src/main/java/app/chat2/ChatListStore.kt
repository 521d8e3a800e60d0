/*
 * Watches the user's support chats under support/{uid}, attaching the chats listener only while
 * the lifecycle owner is resumed. start must run first: it fires a one-shot read of createdAt,
 * saves the token, keeps the chats node and registers as an observer, while onDestroy detaches the
 * listener and clears that node.
 */
package app.chat2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.listeners.SnapshotListener

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

class ChatListStore : DefaultLifecycleObserver {

    var started = false

    var chatsRef: DatabaseReference? = null

    val chatsListener = ChatsListener(this)

    val mutableChats = MutableLiveData<List<Chat>>()
    val chats: LiveData<List<Chat>> = mutableChats

    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    fun start(owner: LifecycleOwner, uid: String, token: String?) {
        // chatsRef is set only at the end of start and cleared in onDestroy, so a second start
        // before destruction throws, while one after onDestroy is allowed.
        if (chatsRef != null) {
            throw IllegalStateException("ChatsDataStore can only be started once")
        }

        val chatRef = FirebaseDatabase.getInstance().reference.child("support").child(uid)
        val createdAtRef = chatRef.child("createdAt")
        createdAtRef.addListenerForSingleValueEvent(SnapshotListener(this, chatRef, 26, false))

        // Firebase treats a null value as a delete, so a null token clears distinctId.
        FirebaseDatabase.getInstance().reference.child("users").child(uid).child("distinctId").setValue(token)
        chatsRef = chatRef.child("chats")

        // Adding the observer replays the owner's current state, so an owner that is already
        // resumed triggers onResume here and the listener attaches at once.
        owner.lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        if (!started) {
            chatsRef?.addValueEventListener(chatsListener)
            started = true
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        if (started) {
            chatsRef?.removeEventListener(chatsListener)
            started = false
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        if (started) {
            chatsRef?.removeEventListener(chatsListener)
            started = false
        }
        chatsRef = null
    }
}
