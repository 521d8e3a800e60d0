// Stand-in for a library-internal player view that the shared animator listener tells when playback ends.
package playback

interface PlaybackController {
    fun onPlaybackEnd()
}
