package chat

/** The support-chat list the settings screen watches for new messages: the chat list store. */
typealias ChatListViewModel = app.chat2.ChatListStore
