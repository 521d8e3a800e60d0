/*
 * Plays a looping alarm or media sound from a bundled asset, an absolute file path or a URI
 * string, with an optional volume fade. play first calls release to end any earlier sound, then
 * requests transient exclusive audio focus and builds, configures and prepares a new player before
 * starting it. Only a player that got through setup is kept in the player field, which is what
 * release later stops, along with cancelling the fade timer and abandoning focus. The context is
 * held weakly, so play does nothing and returns null once it is gone.
 */
package app.alarm

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.CountDownTimer
import captions.Cues
import collections.FixedList
import events.IndexedEvent
import media.MediaItems
import media.PlaybackAttributes
import playback.PlayerBuilder
import playback.ProgressTarget
import reporting.CrashReporter
import util.Checks
import util.HandlerWrapper
import java.io.File
import java.lang.ref.WeakReference

class AudioPlayer(context: Context, private val alarmStream: Boolean) {
    private val contextRef = WeakReference(context)
    /**
     * audioManager and focusRequest are filled on the first play and reused afterwards, so the
     * request abandoned in release is the same object that was requested.
     */
    private var audioManager: AudioManager? = null
    private var focusRequest: AudioFocusRequest? = null
    private var fadeTimer: CountDownTimer? = null
    private var player: ProgressTarget? = null
    /**
     * Returns null only when the context has been collected, and Unit otherwise, including when
     * setup fails.
     */
    fun play(volume: Float, durationSeconds: Int, data: String): Unit? {
        val context = contextRef.get() ?: return null
        // Without this step, a second play would leave the earlier player and its fade timer
        // running.
        release()
        // If the system returns no AudioManager, focus handling is skipped and playback still goes
        // ahead.
        val manager = audioManager ?: context.getSystemService(AudioManager::class.java)?.also { audioManager = it }
        if (manager != null) {
            val attributes = AudioAttributes.Builder().apply {
                setUsage(if (alarmStream) AudioAttributes.USAGE_ALARM else AudioAttributes.USAGE_MEDIA)
                setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            }.build()
            val request = focusRequest ?: AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE).apply {
                setAudioAttributes(attributes)
                // Focus is either granted or refused at once; the result of requestAudioFocus is
                // not checked.
                setAcceptsDelayedFocusGain(false)
            }.build().also { focusRequest = it }
            manager.requestAudioFocus(request)
        }
        // A builder may only produce one player.
        val builder = PlayerBuilder(context)
        // The builder was just created, so this check passes; setting the flag blocks any second
        // build from it.
        Checks.checkState(!builder.buildCalled)
        builder.buildCalled = true
        val player = ProgressTarget(builder)
        try {
            val source = when {
                data.startsWith("ringtones/") && (data.endsWith(".mp3") || data.endsWith(".m4a")) -> {
                    MediaItems.fromUri(Uri.parse("asset:///$data"))
                }
                data.startsWith("/") -> {
                    MediaItems.fromUri(Uri.fromFile(File(data)))
                }
                else -> {
                    MediaItems.fromUriString(data)
                }
            }
            player.setMediaItem(source)
            player.setAttributes(
                PlaybackAttributes(
                    AudioAttributes.CONTENT_TYPE_MUSIC,
                    if (alarmStream) AudioAttributes.USAGE_ALARM else AudioAttributes.USAGE_MEDIA
                )
            )
            val listeners = player.listeners
            player.verifyThread()
            // Switch to repeat mode 2 (loop the whole item) and notify the playback thread and listeners.
            if (player.repeatMode != 2) {
                player.repeatMode = 2
                val messageHandler = player.internalPlayer.messageHandler
                val pending = HandlerWrapper.obtainPendingMessage()
                pending.message = messageHandler.handler.obtainMessage(11, 2, 0)
                pending.sendToTarget()
                listeners.queueEvent(8, IndexedEvent(13))
                player.refreshCommands()
                listeners.flushEvents()
            }
            player.prepare()
        } catch (e: Exception) {
            // The error is recorded, and the new player is torn down with the same steps as
            // release before focus is abandoned.
            CrashReporter.getInstance().recordException(e)
            player.verifyThread()
            player.focusManager.updateFocus(1, player.isPlayWhenReady())
            player.stopInternal(null)
            Cues(FixedList.EMPTY)
            player.release()
            focusRequest?.also { audioManager?.abandonAudioFocusRequest(it) }
            // The failed player is not stored, so a later release does not touch it.
            return Unit
        }
        // A zero duration plays at full volume at once and ignores the volume argument; for
        // example, 30 seconds becomes 30000 ms for the FadeTimer, which starts from the given
        // volume.
        if (durationSeconds == 0) {
            player.setVolume(1f)
        } else {
            player.setVolume(volume)
            val duration = durationSeconds * 1000L
            fadeTimer?.cancel()
            fadeTimer = FadeTimer(duration, player, volume).start()
        }
        player.verifyThread()
        val focusManager = player.focusManager
        player.verifyThread()
        // The focus command is computed from the current playback state, and the second argument
        // to updatePlayWhenReady is 1 unless the command is -1.
        val command = focusManager.updateFocus(player.playbackInfo.playbackState, true)
        player.updatePlayWhenReady(command, if (command != -1) 1 else 2, true)
        this.player = player
        return Unit
    }

    /**
     * Can be called repeatedly: the player and timer are nulled, but the cached focus request is
     * abandoned again on each call.
     */
    fun release() {
        fadeTimer?.cancel()
        fadeTimer = null
        player?.let {
            it.verifyThread()
            it.focusManager.updateFocus(1, it.isPlayWhenReady())
            it.stopInternal(null)
            Cues(FixedList.EMPTY)
            it.release()
        }
        player = null
        focusRequest?.also {
            audioManager?.abandonAudioFocusRequest(it)
        }
    }
}
