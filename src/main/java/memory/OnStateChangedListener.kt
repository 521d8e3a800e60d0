package memory

/** Receives the memory grid's phase changes: MemoryView reads its MissionMemoryFragment from the MessageHolder it is given. */
typealias OnStateChangedListener = app.messaging.MessageHolder
