package session

import androidx.lifecycle.MutableLiveData
import com.google.firebase.auth.FirebaseAuth

/** The support-chat identity of this install: the alias chats are filed under (null until known). */
object ChatSession {
    @JvmField val emailAlias = MutableLiveData<String?>()

    /** Publishes the alias: the signed-in (anonymous) user's id, or null while signed out. */
    suspend fun getEmailAlias() {
        emailAlias.postValue(FirebaseAuth.getInstance().currentUser?.uid)
    }
}
