/*
 * Packs many small deferred actions into one Runnable: the primary constructor stores an untyped
 * target and an integer kind, and run() casts the target to the type that kind expects before
 * acting on it. The actions include closing resources, delivering a player message, writing
 * metadata keys, moving a camera controller on after a config-and-close pass, flushing a camera
 * batch, and settling a side sheet. A target of the wrong type for its kind only fails, with a
 * ClassCastException, when run executes. Any kind above 24 treats the target as a Dispatcher.
 * Several cases take the target's own lock before reading or clearing shared fields.
 */
package app.callbacks

import alarms.AlarmEntry
import android.hardware.camera2.CameraDevice
import android.os.Trace
import androidx.lifecycle.y0_2
import camera.CameraBatch
import camera.CameraCallback
import camera.CameraController
import camera.CameraOwner
import camera.CameraState
import checks.LoadCallback
import com.bumptech.glide.d_2
import com.google.android.material.sidesheet.SideSheetBehavior
import compat.CompatUtils
import counters.Counter
import emoji.EmojiMetadata
import fonts.EmojiFontLoader
import fragments.AdFragment
import fragments.AdListHolder
import io.pelsalor.superalarm.activity.ReferralEventWebViewActivity
import items.ItemView
import java.io.ByteArrayInputStream
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import latches.Countdown
import layers.LayerHandle
import layers.LayerMap
import layers.ResourceCloser
import layers.ViewController
import logging.Logger
import metadata.KeysMap
import metadata.MetadataStore
import parsing.MetadataReader
import playback.PlaybackException
import playback.PlaybackOwner
import playback.PlayerMessage
import pool.IncludedLayoutBinding
import recording.Recorder
import recording.Session
import requests.PendingRequest
import sessions.Dispatcher
import sessions.SessionHandler
import sheets.SettlingTracker
import shutdown.Teardown
import streams.StreamUtils
import throttling.Throttle
import transport.Transport
import transport.TransportEvent
import typeface.TypefaceCompat
import viewmodel.ViewModelLazy

class DispatchRunnable(val target: Any?, val kind: Int) : Runnable {

    /**
     * The owner argument is not stored; only the message is kept, with kind 1 so run() delivers
     * it.
     */
    constructor(owner: PlaybackOwner, message: PlayerMessage) : this(message, 1)

    override fun run() {
        when (kind) {
            // Kind 0 sets the shared IntRef back to zero.
            0 -> {
                (target as Ref.IntRef).element = 0
            }
            1 -> {
                val message = target as PlayerMessage
                try {
                    // Entering and leaving the message's monitor makes delivery wait until any
                    // other thread holding that monitor releases it.
                    synchronized(message) {}
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        // The message is marked processed even when handleMessage throws.
                        message.markAsProcessed(true)
                    }
                } catch (e: PlaybackException) {
                    // A PlaybackException is logged, then rethrown wrapped in a RuntimeException
                    // so it surfaces on the thread running this task.
                    Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            2 -> {
                val transport = target as Transport
                // The event is sent before the listeners are released, so current listeners still
                // receive it.
                transport.sendEvent(transport.currentEventTime(), 1028, TransportEvent(24))
                transport.listeners.release()
            }
            3 -> {
                (target as ResourceCloser).close()
            }
            4 -> {
                val controller = target as ViewController
                // The closed flag is set first, so refresh already sees the controller as closed.
                controller.closed = true
                controller.refresh()
            }
            5 -> {
                // Kinds 5 and 8 do the same work for different holders: a null LayerMap is
                // skipped, otherwise each handle in it is updated.
                val layers = (target as IncludedLayoutBinding).layers as LayerMap?
                if (layers != null) {
                    for (handle in layers.values as Collection<LayerHandle>) {
                        handle.update()
                    }
                }
            }
            6 -> {
                val recorder = target as Recorder
                // Example: at elapsedMs 299999 nothing happens; at 300000 or more the session is
                // flagged for refresh and the counter starts again from 0.
                if (recorder.elapsedMs >= 300000L) {
                    (recorder.sessionRef.value as Session).refreshPending = true
                    recorder.elapsedMs = 0L
                }
            }
            7 -> {
                val throttle = target as Throttle
                throttle.ready = true
                throttle.dispatch()
            }
            8 -> {
                val layers = (target as ViewModelLazy).content as LayerMap?
                if (layers != null) {
                    for (handle in layers.values as Collection<LayerHandle>) {
                        handle.update()
                    }
                }
            }
            9 -> {
                val entry = target as AlarmEntry
                val pending = entry.pendingTask as AtomicReference<Any?>
                var map: Map<String, String>? = null
                // The pending task reference is cleared before the keys are checked.
                pending.set(null)
                synchronized(entry) {
                    val keys = entry.keys as AtomicMarkableReference<KeysMap>
                    // Keys are copied only when marked; the mark is then cleared while keeping the
                    // same map, so an unchanged map is not written twice.
                    if (keys.isMarked) {
                        val keysMap = keys.reference
                        synchronized(keysMap) {
                            // The copy is taken under the map's own lock and wrapped unmodifiable,
                            // so later edits to the live map do not change what gets written.
                            map = Collections.unmodifiableMap(HashMap(keysMap.data))
                        }
                        keys.set(keys.reference, false)
                    }
                }
                // The write happens after both locks are released, and only when a marked snapshot
                // was taken.
                if (map != null) {
                    val request = entry.request as PendingRequest
                    (request.store as MetadataStore).writeKeys(request.sessionId as String, map, entry.isInternal)
                }
            }
            10 -> {
                loadEmojiFont()
            }
            11 -> {
                decrementAndFinish()
            }
            12 -> {
                (target as Teardown).execute()
            }
            13 -> {
                val fragment = target as AdFragment
                val binding = fragment.binding
                val savedState = fragment.savedState
                // Saved state is restored once and then cleared, so a later run does not restore
                // the same state again.
                binding.stateController.restore(savedState)
                fragment.savedState = null
            }
            14 -> {
                val items = (target as AdListHolder).items
                val size = items.size
                var index = 0
                while (index < size) {
                    val item = items[index]
                    index++
                    // Only verifies the item type.
                    item as ItemView
                }
            }
            15 -> {
                val controller = target as CameraController
                // Both flags are cleared before the state is inspected, so another
                // config-and-close pass can start.
                controller.configAndCloseRunning = false
                controller.configAndClosePending = false
                controller.debugLog("OpenCameraConfigAndClose is done, state: " + CameraState.name(controller.state), null)
                // States 1 and 4 pass whether the capture sessions are empty to
                // LoadCallback.checkState and finish closing. State 6 retries through the reopener
                // when errorCode is nonzero, and otherwise opens the device again with false.
                // Every other state is only logged.
                val ordinal = CameraState.ordinal(controller.state)
                if (ordinal != 1 && ordinal != 4) {
                    if (ordinal != 6) {
                        controller.debugLog("OpenCameraConfigAndClose finished while in state: " + CameraState.name(controller.state), null)
                    } else {
                        val errorCode = controller.errorCode
                        if (errorCode != 0) {
                            controller.debugLog("OpenCameraConfigAndClose in error: " + CameraController.errorName(errorCode), null)
                            controller.reopener.retry()
                        } else {
                            controller.openCameraDevice(false)
                        }
                    }
                } else {
                    LoadCallback.checkState(null, controller.captureSessions.isEmpty())
                    controller.finishClose()
                }
            }
            16 -> {
                (target as CameraDevice).close()
            }
            17 -> {
                val holder = target as y0_2
                if (!holder.b) {
                    LoadCallback.checkState(null, (holder.d as CameraCallback).controller.state == 7 || (holder.d as CameraCallback).controller.state == 6)
                    // Depending on canReopen, the controller either schedules an open or opens the
                    // device directly, passing true in both calls.
                    if ((holder.d as CameraCallback).canReopen()) {
                        (holder.d as CameraCallback).controller.scheduleOpen(true)
                    } else {
                        (holder.d as CameraCallback).controller.openCameraDevice(true)
                    }
                }
            }
            18 -> {
                val batch = target as CameraBatch
                val lock = batch.lock
                // The batch lock is held across dispatch and clear, and the finally block empties
                // pending even if dispatch throws, so those entries are not dispatched again.
                synchronized(lock) {
                    if (!batch.pending.isEmpty()) {
                        try {
                            batch.dispatch(batch.pending)
                        } finally {
                            batch.pending.clear()
                        }
                    }
                }
            }
            19 -> {
                // Each owner handles itself, in the LinkedHashSet's insertion order.
                for (owner in target as LinkedHashSet<CameraOwner>) {
                    owner.handle(owner)
                }
            }
            20 -> {
                (target as Counter).count--
            }
            21 -> {
                (target as ReferralEventWebViewActivity).finish()
            }
            22 -> {
                val tracker = target as SettlingTracker
                // The posted flag is reset first, so the tracker can be posted again.
                tracker.posted = false
                val behavior = tracker.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.i
                // While the drag helper still reports settling, the tracker is asked to settle
                // toward the same target state.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.settleTo(tracker.targetState)
                } else if (behavior.h == 2) {
                    behavior.w(tracker.targetState)
                }
            }
            23 -> {
                StreamUtils.closeQuietly(target as ByteArrayInputStream)
            }
            24 -> {
                val handler = target as SessionHandler
                val semaphore = handler.semaphore
                val callback = handler.callback
                // Without a callback nothing is acquired or delivered.
                if (callback != null) {
                    try {
                        semaphore.acquire()
                    } catch (e: InterruptedException) {
                        // Interrupted while waiting; nothing is delivered.
                        Thread.currentThread().interrupt()
                        return
                    }
                    // The permit is released in finally, so a throwing deliver still frees the
                    // semaphore.
                    try {
                        callback.deliver(handler.source.current())
                    } finally {
                        semaphore.release()
                    }
                }
            }
            else -> {
                (target as Dispatcher).dispatch()
            }
        }
    }

    // Builds the emoji metadata from the fetched font and reports it to the loader's callback.
    private fun loadEmojiFont() {
        val loader = target as EmojiFontLoader
        // Loading is skipped when no callback is registered at the start.
        synchronized(loader.lock) {
            if (loader.callback == null) {
                return
            }
        }
        try {
            val fontInfo = loader.retrieveFontInfo()
            val resultCode = fontInfo.resultCode
            if (resultCode == 2) {
                synchronized(loader.lock) {}
            }
            // Any nonzero result code aborts. For example, result 1 throws "fetchFonts result is
            // not OK. (1)", which the outer catch hands to onFailed.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            // Each Trace.beginSection is paired with an endSection in a finally block, so the
            // trace sections stay balanced even when typeface creation or parsing throws.
            val metadataRepo = try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                Trace.beginSection(d_2.p0("TypefaceCompat.createFromFontInfo"))
                val typeface = try {
                    TypefaceCompat.impl.K(loader.context, arrayOf(fontInfo), 0)
                } finally {
                    Trace.endSection()
                }
                val buffer = CompatUtils.openFontBuffer(loader.context, fontInfo.uri)
                // A missing font buffer or typeface is reported as a failure through the outer
                // catch.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    EmojiMetadata(typeface, MetadataReader.read(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // The callback is read again under the lock, and the safe call skips the notification
            // if it has become null since the first check.
            synchronized(loader.lock) {
                loader.callback?.onLoaded(metadataRepo)
            }
            // invalidate runs after success and after failure alike.
            loader.invalidate()
        } catch (t: Throwable) {
            synchronized(loader.lock) {
                loader.callback?.onFailed(t)
            }
            loader.invalidate()
        }
    }

    /**
     * Counts one arrival on the Countdown while holding its lock, and opens it only when the count
     * lands on exactly zero.
     */
    private fun decrementAndFinish() {
        val countdown = target as Countdown
        synchronized(countdown.lock) {
            // If the latch is already open then exit this method.
            if (countdown.done) {
                return
            }
            // Example: remaining 2 becomes 1 and the method returns; 1 becomes 0 and the countdown
            // completes; 0 becomes -1 and a failure is recorded without completing.
            countdown.remaining -= 1L
            val remaining = countdown.remaining
            if (remaining > 0L) {
                return
            }
            if (remaining < 0L) {
                val failure = IllegalStateException()
                // Re-entering the same lock is allowed because JVM monitors are reentrant.
                synchronized(countdown.lock) {
                    countdown.failure = failure
                }
                return
            }
            // Done, we now can open the latch.
            countdown.complete()
        }
    }
}
