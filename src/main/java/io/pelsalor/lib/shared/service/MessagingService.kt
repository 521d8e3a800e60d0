package io.pelsalor.lib.shared.service

import app.tasks.BackgroundTask
import com.google.firebase.messaging.FirebaseMessagingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** Push messaging: a new token is stored under the user once the user id is known. */
class MessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        MainScope().launch(block = BackgroundTask(this, token, null, 13) as suspend CoroutineScope.() -> Unit)
    }
}
