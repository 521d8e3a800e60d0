package app.chat2

/** The chat stores hold the support chat data class. */
typealias Chat = io.pelsalor.lib.sc.data.Chat
