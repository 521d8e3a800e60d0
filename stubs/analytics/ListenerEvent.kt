// Stand-in for a media player's queued listener event, named by its event kind.
package analytics

class ListenerEvent(val kind: Int)
