/*
 * Backs one support chat screen. connect resolves the chat record at
 * support/{uid}/chats/{chatKey}, its messages at support/{uid}/messages/{chatKey} and a storage
 * folder, then follows the owner's lifecycle so both value listeners run only while it is resumed.
 * Writes started by unreadAll and sendChatMessage run in scope, and their failures land in error.
 * sendMessage updates the chat summary and writes one message in parallel, and uploadImage calls
 * it twice on one message id, first with the local file and then with the download URL.
 */
package app.chat2

import android.net.Uri

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import io.pelsalor.lib.sc.data.Message

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

import java.util.UUID

import kotlin.Throws

class ChatMessageStore() : DefaultLifecycleObserver {

    /**
     * True while both value listeners are attached, which keeps onResume and onPause from adding
     * or removing them twice.
     */
    var started = false
    var storageRef: StorageReference? = null
    var chatDataStore: DatabaseReference? = null
    var chatsDataStore: DatabaseReference? = null

    val chatDataListener = ChatRoomListener(this, false)
    val chatsListener = ChatRoomListener(this, true)

    val mutableHasNewMessage = MutableLiveData<Boolean>()
    val hasNewMessage: LiveData<Boolean> = mutableHasNewMessage

    val mutableChat = MutableLiveData<Chat?>()
    val chat: LiveData<Chat?> = mutableChat

    val mutableMessages = MutableLiveData<List<Message>>()
    val messages: LiveData<List<Message>> = mutableMessages

    val mutableUnread = MutableLiveData<Int>()
    val unread: LiveData<Int> = mutableUnread

    val mutableError = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> = mutableError

    /**
     * Random for each store instance; it tags messages that still point at a local file (see
     * sendMessage).
     */
    val sessionId: String = UUID.randomUUID().toString()

    /** Runs the chat screen's writes; a failure is posted to [error]. */
    val scope = MainScope()

    /**
     * Points the store at the chat [chatKey] of support/{uid} (its messages are kept under
     * support/{uid}/messages/{chatKey}) and binds it to [owner], whose current state is replayed so
     * onResume attaches the listeners.
     */
    fun connect(owner: LifecycleOwner, uid: String?, chatKey: String?) {
        // Null ids and repeat calls are ignored; only onDestroy clears chatDataStore, which lets
        // the store connect again.
        if (uid == null || chatKey == null || chatDataStore != null) return
        val support = FirebaseDatabase.getInstance().reference.child("support").child(uid)
        chatDataStore = support.child("chats").child(chatKey)
        chatsDataStore = support.child("messages").child(chatKey)
        storageRef = FirebaseStorage.getInstance().reference.child("support").child(uid).child(chatKey)
        owner.lifecycle.addObserver(this)
    }

    /** Marks the support side's answers in [chat] read. */
    fun unreadAll(chat: Chat) {
        // Nothing is launched when the chat's hasNewMessage is false, so an already read chat
        // causes no write.
        if (chat.hasNewMessage) scope.launch { runCatching { checkNewMessage() }.onFailure { mutableError.value = it } }
    }

    fun sendChatMessage(text: String) {
        scope.launch { runCatching { sendMessage(text) }.onFailure { mutableError.value = it } }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        // Only the children are cancelled, so scope stays usable if the store connects again after
        // destruction.
        scope.coroutineContext.cancelChildren()
        if (started) {
            chatDataStore?.removeEventListener(chatDataListener)
            chatsDataStore?.removeEventListener(chatsListener)
            started = false
        }
        chatDataStore = null
        chatsDataStore = null
        storageRef = null
    }

    override fun onResume(owner: LifecycleOwner) {
        if (!started) {
            chatDataStore?.addValueEventListener(chatDataListener)
            chatsDataStore?.addValueEventListener(chatsListener)
            started = true
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        if (started) {
            chatDataStore?.removeEventListener(chatDataListener)
            chatsDataStore?.removeEventListener(chatsListener)
            started = false
        }
    }

    suspend fun checkNewMessage() {
        val store = chatDataStore ?: throw IllegalStateException("ChatDataStore is not started")
        val hasNewMessage = store.child("hasNewMessage")
        // Reading first leaves a missing flag missing instead of creating it as false.
        if (hasNewMessage.get().await().exists()) {
            hasNewMessage
                .setValue(false)
                .await()
        }
    }

    @Throws(Exception::class)
    suspend fun uploadImage(imageUri: Uri, bytes: ByteArray, width: Int, height: Int): String? {
        val storage = storageRef ?: throw IllegalStateException("ChatDataStore is not started")
        // Post the message with the local image first, then point the same message at the uploaded copy
        val messageId = sendMessage(
            "@{IMAGE}",
            imageUri.toString(),
            width,
            height,
            null
        )

        // Each upload gets a fresh random name, so repeated uploads of the same image never
        // overwrite each other in storage.
        val path = "${UUID.randomUUID()}.jpg"
        val imageRef = storage.child(path)
        try {
            imageRef.putBytes(bytes).await()
            val downloadUri = imageRef.downloadUrl.await()
            return sendMessage(
                "@{IMAGE}",
                downloadUri.toString(),
                width,
                height,
                messageId
            )
        } catch (e: Throwable) {
            // Any failure, including one from the second sendMessage, is rethrown as a plain
            // Exception that carries only the message text; the first message then stays in the
            // database with the local URI.
            throw Exception("Failed to upload image: ${e.message}")
        }
    }

    suspend fun sendMessage(
        text: String,
        imageUrl: String? = null,
        imageWidth: Int? = null,
        imageHeight: Int? = null,
        messageId: String? = null
    ): String? {
        val store = chatDataStore ?: throw IllegalStateException("ChatDataStore is not started")
        val chats = chatsDataStore ?: throw IllegalStateException("ChatDataStore is not started")

        // チャット部屋の情報を更新・作成
        val updates = linkedMapOf(
            "lastText" to text,
            "lastSender" to "user",
            "lastUpdatedAt" to ServerValue.TIMESTAMP
        )
        // Only the first message of a chat finds no createdAt, so only that message stamps the
        // creation time, sets status to pending and clears hasNewMessage.
        if (!store.child("createdAt").get().await().exists()) {
            updates += mapOf(
                "createdAt" to ServerValue.TIMESTAMP,
                "status" to "pending",
                "hasNewMessage" to false
            )
        }

        // push makes a new key, while an existing id rewrites that message in place; uploadImage
        // relies on this to swap the local image for the uploaded one.
        val messageRef = if (messageId == null) chats.push() else chats.child(messageId)
        // Messages still showing a local file are tagged with this store's session
        val session = if (imageUrl?.startsWith("file://") == true) sessionId else null
        val message = mapOf(
            "text" to text,
            "imageUrl" to imageUrl,
            "imageWidth" to imageWidth,
            "imageHeight" to imageHeight,
            "session" to session,
            "sender" to "user",
            "createdAt" to ServerValue.TIMESTAMP
        )
        // coroutineScope returns only after both writes finish; if one write fails, the other is
        // cancelled and the error reaches the caller.
        coroutineScope {
            launch { store.updateChildren(updates).await() }
            launch { messageRef.setValue(message).await() }
        }
        // This is the key of the written message, new or reused, which uploadImage passes back in
        // as messageId.
        return messageRef.key
    }
}
