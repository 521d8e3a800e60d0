package tracking

/**
 * The signed-in user's id as it becomes known: the alarm list starts its support-chat store with it
 * (support/{uid}/chats), which drives the new-message menu item.
 */
object EventStreams {
    val flow get() = app.session.SessionState.userId
}
