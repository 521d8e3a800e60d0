// Stand-in for a library task that completes its future once (a concurrent-futures internal).
package app.messaging

import futures.FutureCompleter

open class PendingCompletion(@JvmField var completer: FutureCompleter?)
