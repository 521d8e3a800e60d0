package chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.e0_2
import io.pelsalor.lib.sc.data.Chat

/** One support chat as the chat screen watches it: the chat (null once removed) and sync errors. */
class ChatViewModel : ViewModel() {
    val chat = e0_2<Chat?>()
    val errorMessage = e0_2<String>()
}
