// Stand-in for a media player's notifier of playback state changes.
package media

interface StateNotifier {
    fun notifyState(state: Int)
}
