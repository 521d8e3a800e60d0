package io.pelsalor.lib.shared.service

import app.alarm.ui.UiActionHandler
import app.session.SessionState
import com.google.firebase.messaging.FirebaseMessagingService

/** Push messaging: a new token is stored under the signed-in user, if any. */
class MessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        UiActionHandler(this, token).invoke(SessionState.userId.value)
    }
}
