package grouping

import app.images.MessageGroup
import io.pelsalor.lib.sc.data.Message

/** Messages group together when they share day, sender and minute. */
fun groupKeyOf(message: Message): MessageGroup {
    val time = message.createdDateTime
    return MessageGroup(time.toLocalDate(), message.sender, time.hour * 60 + time.minute)
}
