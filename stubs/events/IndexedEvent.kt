// Stands in for: a media3 player listener event, by index.
package events

class IndexedEvent(val index: Int)
