// Stands in for: media3 HandlerWrapper's pooled message.
package util

import android.os.Message

object HandlerWrapper {
    class PendingMessage {
        var message: Message? = null
        fun sendToTarget() {
            message?.sendToTarget()
            message = null
        }
    }

    fun obtainPendingMessage() = PendingMessage()
}
