// Stand-in for a media player's internal core, which reports events for its renderer slots.
package player

import analytics.ListenerEvent

interface PlayerCore {
    val eventCollector: EventCollector
    val slots: List<Slot>

    interface EventCollector {
        fun currentEventTime(): Any
        fun sendEvent(time: Any, event: Int, listenerEvent: ListenerEvent)
    }

    interface Slot {
        val type: Int
    }
}
