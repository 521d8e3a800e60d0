package tracking

import kotlinx.coroutines.flow.MutableStateFlow

/** In-app events the alarm list reacts to: the key of a chat to open, or null. */
object EventStreams {
    val flow = MutableStateFlow<String?>(null)
}
