package app.typing

/** The typing-mission sentence list; its fragment opens the sentence editor. */
typealias TypingHelper = SentenceAdapter
