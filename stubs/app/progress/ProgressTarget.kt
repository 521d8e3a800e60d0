// Stands in for: the media3 ExoPlayer that AudioPlayer drives (no registry here serves media3); plays through android.media.MediaPlayer.
package app.progress

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper

class ProgressTarget(private val builder: playback.PlayerBuilder) {
    /**
     * Both methods do nothing, so queued events never reach a listener, unlike ExoPlayer's
     * listener set, which holds queued events and sends them on flush.
     */
    class Listeners {
        fun queueEvent(eventFlag: Int, event: events.IndexedEvent) {}
        fun flushEvents() {}
    }
    class MessageHandler(val handler: Handler)
    class InternalPlayer(val messageHandler: MessageHandler)
    class FocusManager {
        /** Focus is requested by the caller itself, so playback may always go ahead (1). */
        fun updateFocus(playbackState: Int, playWhenReady: Boolean): Int = 1
    }
    class PlaybackInfo(val playbackState: Int)

    val listeners = Listeners()
    val internalPlayer = InternalPlayer(MessageHandler(Handler(Looper.getMainLooper())))
    val focusManager = FocusManager()
    /**
     * Stays at state 1 (idle) whatever playback does, unlike ExoPlayer, whose state moves on
     * through buffering, ready and ended.
     */
    val playbackInfo = PlaybackInfo(1)
    private val context: Context get() = builder.context
    private var uri: Uri? = null
    private var attributes: AudioAttributes? = null
    private var mediaPlayer: MediaPlayer? = null
    private var volume = 1f
    private var playWhenReady = false

    var repeatMode: Int = 0
        set(value) {
            field = value
            mediaPlayer?.isLooping = value != 0
        }

    fun setMediaItem(item: Uri) { uri = item }

    fun setAttributes(attrs: media.PlaybackAttributes) {
        attributes = AudioAttributes.Builder().setContentType(attrs.contentType).setUsage(attrs.usage).build()
    }

    fun verifyThread() {}
    fun refreshCommands() {}
    fun isPlayWhenReady(): Boolean = playWhenReady

    /** Loads the item; "asset:///path" reads from the app's assets. Throws when it can't be read. */
    fun prepare() {
        val source = uri ?: return
        val player = MediaPlayer()
        mediaPlayer = player
        attributes?.let { player.setAudioAttributes(it) }
        if (source.scheme == "asset") {
            context.assets.openFd(source.path!!.removePrefix("/")).use {
                player.setDataSource(it.fileDescriptor, it.startOffset, it.length)
            }
        } else {
            player.setDataSource(context, source)
        }
        player.isLooping = repeatMode != 0
        player.setVolume(volume, volume)
        player.prepare()
    }

    fun updatePlayWhenReady(command: Int, reason: Int, play: Boolean) {
        playWhenReady = play && command != -1
        if (playWhenReady) mediaPlayer?.start()
    }

    fun setVolume(value: Float) {
        volume = value
        mediaPlayer?.setVolume(value, value)
    }

    /** The fade-in moves the volume. */
    fun setProgress(value: Float) = setVolume(value)

    fun stopInternal(error: Any?) {
        playWhenReady = false
        runCatching { mediaPlayer?.stop() }
    }

    fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
