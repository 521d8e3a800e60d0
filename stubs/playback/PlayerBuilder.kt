// Stands in for: media3 ExoPlayer.Builder; builds one player for the context.
package playback

import android.content.Context

class PlayerBuilder(val context: Context) {
    var buildCalled = false
}
