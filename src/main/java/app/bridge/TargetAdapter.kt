/*
 * Adapts one stored target object to many unrelated callback and reader interfaces: each method
 * casts the `target` field to the type it needs and forwards to it or reads from it. Which methods
 * can be called therefore depends on what `target` holds, and a mismatch fails with a
 * ClassCastException at call time. Most constructors just store a target, while the JSON
 * constructor builds and fills a `ValueHolder` itself. Some paths share state through the target,
 * such as the compare-and-set loop over an `AtomicState`, the stored job id counter and the
 * coordinator's cached insets.
 */
package app.bridge

import actions.ActionListener

import analytics.AnalyticsComponent
import analytics.AnalyticsService
import analytics.EventRecorder
import analytics.LogChannel
import analytics.LogListener

import android.graphics.Point
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.media.Image
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.work.impl.WorkDatabase

import audio.CodecAudioRenderer
import audio.DispatchTask

import callbacks.StatusListener

import camcompat.CharacteristicsCompat

import camconfig.MutableOptions
import camconfig.OptionLevel
import camconfig.OptionsConfig

import camera.ValueHolder
import camera.ZoomHandler

import camera2cfg.CaptureOptions

import com.google.android.gms.common.api.internal.w_2
import com.google.android.gms.common.internal.k0_2
import com.google.android.gms.internal.base.zac
import com.google.android.gms.internal.measurement.zzr
import com.google.android.gms.internal.mlkit_vision_barcode.zzyb
import com.google.android.gms.tasks.TaskCompletionSource

import coordinator.ChildLayoutParams

import dbcore.ListenPoint
import dbcore.ListenTree
import dbcore.ListenerBackend
import dbcore.NodePath

import dbutil.NodeVisitor

import dbview.ViewHandle

import dispatch.EventTask

import errors.UnexpectedStateException

import flow.AtomicState

import futures.FutureListener

import http.HttpCall
import http.HttpCallback
import http.HttpResponse
import http.ResponseFuture

import imageparser.ByteReader
import imageparser.EndOfStreamException

import io.pelsalor.lib.mission.fragment.MissionMemoryConfigFragment

import ioutil.IoHelpers

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Collections
import java.util.Objects

import kotlin.math.max
import kotlin.math.min

import listeners.SuccessListener

import mediautil.MediaLog

import nulls.NullMarker

import org.json.JSONException
import org.json.JSONObject

import pending.PendingAction

import prefs.StoredPreference

import receivers.ResultSink

import recycler.BoundsCallback
import recycler.ItemLayoutManager
import recycler.ItemLayoutParams
import recycler.ListChangeCallback
import recycler.ListUpdateForwarder

import scanning.BarcodeValue

import screenstate.IdleState
import screenstate.RankedState
import screenstate.ResetState
import screenstate.ScreenState
import screenstate.TerminalState

import telemetry.UsageReportClient
import telemetry.UsageReportService

import values.TrackedValue

import viewcompat.InsetsCompat
import viewcompat.InsetsListener

import widget.ValueChangeListener

/**
 * Wraps a single target object and forwards each callback it implements to that target.
 */
class TargetAdapter :
    ByteReader,
    FutureListener,
    NodeVisitor,
    BarcodeValue,
    ValueChangeListener,
    InsetsListener,
    StatusListener,
    zzr,
    LogListener,
    ActionListener,
    SuccessListener,
    HttpCallback,
    w_2,
    ResultSink,
    ListChangeCallback,
    BoundsCallback,
    ZoomHandler {

    /**
     * The single forwarding target shared by every method; it is public and mutable, so callers
     * may swap it between calls.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Picks a target by code: 18 gives an asynchronous handler on the main looper, 25 a fresh
     * `MutableOptions`, and any other value an `AtomicState` that starts in `IdleState.INSTANCE`.
     */
    constructor(kind: Int) {
        target = when (kind) {
            18 -> Handler.createAsync(Looper.getMainLooper())
            25 -> MutableOptions.create()
            else -> AtomicState(IdleState.INSTANCE)
        }
    }

    @Throws(JSONException::class)
    constructor(json: JSONObject, storage: com.google.firebase.storage.e_2?) {
        // Every field first gets a default-marked value, so a field missing from the JSON stays
        // distinguishable from one the JSON supplied.
        val holder = ValueHolder(1)
        holder.contentType = TrackedValue.ofDefault("")
        holder.cacheControl = TrackedValue.ofDefault("")
        holder.contentDisposition = TrackedValue.ofDefault("")
        holder.contentEncoding = TrackedValue.ofDefault("")
        holder.contentLanguage = TrackedValue.ofDefault("")
        holder.customMetadata = TrackedValue.ofDefault(Collections.EMPTY_MAP)
        target = holder
        json.optString("generation")
        json.optString("name")
        json.optString("bucket")
        json.optString("metageneration")
        json.optString("timeCreated")
        json.optString("updated")
        json.optLong("size")
        json.optString("md5Hash")
        // A missing or JSON-null "metadata" entry leaves `customMetadata` as the default empty
        // map.
        if (json.has("metadata") && !json.isNull("metadata")) {
            val metadata = json.getJSONObject("metadata")
            val keys = metadata.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = metadata.getString(key)
                // Switch from the shared default map to a user-owned one before the first write.
                if (!(holder.customMetadata as TrackedValue).isUserProvided) {
                    // The check runs on each key but replaces the map only once, so later keys add
                    // to the same user map instead of discarding earlier ones.
                    holder.customMetadata = TrackedValue.ofUser(HashMap<String, String>())
                }
                @Suppress("UNCHECKED_CAST")
                ((holder.customMetadata as TrackedValue).value as MutableMap<String, String>)[key] = value
            }
        }
        // Each content field is replaced with a user-marked value only when its key is present and
        // not JSON null; otherwise the default empty string stays.
        val contentType = getStringOrNull("contentType", json)
        if (contentType != null) {
            holder.contentType = TrackedValue.ofUser(contentType)
        }
        val cacheControl = getStringOrNull("cacheControl", json)
        if (cacheControl != null) {
            holder.cacheControl = TrackedValue.ofUser(cacheControl)
        }
        val contentDisposition = getStringOrNull("contentDisposition", json)
        if (contentDisposition != null) {
            holder.contentDisposition = TrackedValue.ofUser(contentDisposition)
        }
        val contentEncoding = getStringOrNull("contentEncoding", json)
        if (contentEncoding != null) {
            holder.contentEncoding = TrackedValue.ofUser(contentEncoding)
        }
        val contentLanguage = getStringOrNull("contentLanguage", json)
        if (contentLanguage != null) {
            holder.contentLanguage = TrackedValue.ofUser(contentLanguage)
        }
    }

    constructor()

    companion object {
        /**
         * Returns the string stored under [name], or null when the key is absent or JSON null.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun getStringOrNull(name: String, obj: JSONObject): String? =
            if (obj.has(name) && !obj.isNull(name)) obj.getString(name) else null
    }

    /**
     * Builds a new holder whose six fields are assigned the source's `TrackedValue` objects
     * directly, so the defaults set first are immediately overwritten.
     */
    fun copyMetadata(): ValueHolder {
        val source = target as ValueHolder
        val copy = ValueHolder(1)
        copy.contentType = TrackedValue.ofDefault("")
        copy.cacheControl = TrackedValue.ofDefault("")
        copy.contentDisposition = TrackedValue.ofDefault("")
        copy.contentEncoding = TrackedValue.ofDefault("")
        copy.contentLanguage = TrackedValue.ofDefault("")
        copy.customMetadata = TrackedValue.ofDefault(Collections.EMPTY_MAP)
        k0_2.i(source)
        copy.contentType = source.contentType as TrackedValue
        copy.cacheControl = source.cacheControl as TrackedValue
        copy.contentDisposition = source.contentDisposition as TrackedValue
        copy.contentEncoding = source.contentEncoding as TrackedValue
        copy.contentLanguage = source.contentLanguage as TrackedValue
        copy.customMetadata = source.customMetadata as TrackedValue
        return copy
    }

    fun planeBuffer(): ByteBuffer = (target as Image.Plane).buffer

    /**
     * Reads the state without changing it; `updateState` is the writer.
     */
    fun currentState(): ScreenState? = (target as AtomicState).current() as ScreenState?

    fun pixelStride(): Int = (target as Image.Plane).pixelStride

    fun rowStride(): Int = (target as Image.Plane).rowStride

    /**
     * Hands out job ids from a counter stored under "next_job_scheduler_id" and locks on the class
     * object, so concurrent calls from any instance are serialized.
     */
    fun nextJobId(maxId: Int): Int {
        var id = 0
        synchronized(TargetAdapter::class.java) {
            val database = target as WorkDatabase
            database.c()
            val current = try {
                val stored = database.j().h("next_job_scheduler_id")
                // A missing stored value counts as 0; the stored successor wraps from
                // Int.MAX_VALUE back to 0 instead of overflowing.
                val value = stored?.toInt() ?: 0
                val next = if (value == Int.MAX_VALUE) 0 else value + 1
                database.j().k(StoredPreference("next_job_scheduler_id", next.toLong()))
                database.h()
                value
            } finally {
                // Runs even when reading or writing throws, so the call made before the try is
                // always paired with this one.
                database.f()
            }
            // Example: stored 5 with maxId 10 returns 5 and leaves 6 stored; stored 12 with maxId
            // 10 returns 0 and resets the stored value to 1, so the next call gets 1.
            if (current >= 0 && current <= maxId) {
                id = current
            } else {
                (target as WorkDatabase).j().k(StoredPreference("next_job_scheduler_id", 1L))
            }
        }
        return id
    }

    fun onAudioSinkError(error: Exception) {
        MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", error)
        val dispatcher = (target as CodecAudioRenderer).eventDispatcher
        val handler = dispatcher.handler
        // Without a handler the error is only logged and no listener event is posted.
        if (handler != null) {
            handler.post(DispatchTask(dispatcher, error, 4))
        }
    }

    /**
     * Returns the parsed settings JSON, or null when the file does not exist or anything fails
     * while reading or parsing.
     */
    fun readCachedSettings(): JSONObject? {
        // Levels 3 and 2 are Log.DEBUG and Log.VERBOSE, so these messages appear only when that
        // level is enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var stream: FileInputStream? = null
        try {
            val file = target as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            stream = FileInputStream(file)
            return JSONObject(IoHelpers.readFully(stream))
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            return null
        } finally {
            // Runs on every exit path, including the missing-file return, where the stream is
            // still null.
            IoHelpers.closeQuietly(stream, "Error while closing settings cache file.")
        }
    }

    /**
     * Stores the value at the REQUIRED option level under the option derived from the capture
     * request key.
     */
    fun setCaptureRequestOption(key: CaptureRequest.Key<*>, value: Any?) {
        val option = CaptureOptions.captureRequestOption(key)
        (target as MutableOptions).insertOption(option, OptionLevel.REQUIRED, value)
    }

    /**
     * Merges `newState` into the shared state with a compare-and-set retry loop, so a concurrent
     * change makes the loop recompute from the new current value.
     */
    fun updateState(newState: ScreenState) {
        val state = target as AtomicState
        var current: Any?
        var next: Any?
        do {
            current = state.current()
            next = current as ScreenState?
            if (if (next is ResetState) false else next != IdleState.INSTANCE) {
                if (next !is RankedState) {
                    if (next !is TerminalState) {
                        throw UnexpectedStateException()
                    }
                } else if (newState.priority > next.priority) {
                    next = newState
                }
            } else {
                next = newState
            }
            // Null values are stored as a marker object.
            val nullSymbol = NullMarker.NULL
            if (current == null) {
                current = nullSymbol
            }
            if (next == null) {
                next = nullSymbol
            }
        } while (!state.compareAndSet(current, next))
    }

    override fun childAt(position: Int): View =
        (target as ItemLayoutManager).childAt(position)

    /**
     * Example: a decorated left edge of 40 with a left margin of 8 gives 32.
     */
    override fun childStart(view: View): Int {
        val params = view.layoutParams as ItemLayoutParams
        return ItemLayoutManager.decoratedLeft(view) - params.leftMargin
    }

    /**
     * Reports the camera's maximum digital zoom, with null or values below 1 raised to 1, so the
     * range never falls under `minZoom`.
     */
    override fun maxZoom() =
        ((target as CharacteristicsCompat).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) as Float?)
            ?.coerceAtLeast(1f) ?: 1f

    @Throws(IOException::class)
    override fun readUInt16() =
        (readUInt8().toInt() shl 8) or readUInt8().toInt()

    /**
     * Returns null when there are no corner points; otherwise the rectangle starts inverted at the
     * integer extremes so the first point sets every side. Example: points (1,5) and (4,2) give
     * left 1, top 2, right 4, bottom 5.
     */
    override fun boundingBox(): Rect? =
        (target as zzyb).zzo()?.let { points ->
            val boundingBox = Rect(
                Integer.MAX_VALUE,
                Integer.MAX_VALUE,
                Integer.MIN_VALUE,
                Integer.MIN_VALUE,
            )
            for (point in points) {
                boundingBox.left = min(boundingBox.left, point.x)
                boundingBox.right = max(boundingBox.right, point.x)
                boundingBox.top = min(boundingBox.top, point.y)
                boundingBox.bottom = max(boundingBox.bottom, point.y)
            }
            boundingBox
        }

    /**
     * Example: a width of 1080 with end padding 16 puts the usable end at 1064.
     */
    override fun parentEnd(): Int {
        val manager = target as ItemLayoutManager
        return manager.width - manager.endPadding()
    }

    override fun onLog(level: Int, origin: String?, params: List<Any?>, isDefaultEvent: Boolean, isGaEvent: Boolean) {
        val component = target as AnalyticsComponent
        val logger = (component.owner as AnalyticsService).logger
        AnalyticsService.checkReady(logger)
        // Level 1 maps to verbose, 2 to the error channels, 4 to debug and 5 to the warning
        // channels; every other level, 3 included, goes to info.
        val channel: LogChannel = when (level - 1) {
            0 -> logger.verbose
            // Default events take the monitored channel, non-GA events the unmonitored one, and
            // the rest the plain channel; the warning case follows the same rule.
            1 -> if (isDefaultEvent) logger.errorMonitored else if (!isGaEvent) logger.errorNotMonitored else logger.error
            3 -> logger.debug
            4 -> if (isDefaultEvent) logger.warnMonitored else if (!isGaEvent) logger.warnNotMonitored else logger.warn
            else -> logger.info
        }
        // Only one to three parameters are written; zero or more than three parameters log the
        // origin alone.
        when (params.size) {
            1 -> channel.writeOne(origin, params[0])
            2 -> channel.writeTwo(origin, params[0], params[1])
            3 -> channel.writeThree(origin, params[0], params[1], params[2])
            else -> channel.write(origin)
        }
    }

    override fun onError(th: Throwable) {
    }

    @Throws(IOException::class)
    override fun readUInt8(): Short =
        (target as InputStream).read().takeIf { it != -1 }?.toShort() ?: throw EndOfStreamException()

    override fun onSuccess(result: Any?) {
        (target as PendingAction).run()
    }

    /**
     * Keeps reading until `length` bytes are in `buffer` or the stream ends, since a single read
     * may return fewer bytes. Example: asking for 10 when only 4 remain returns 4, and only an end
     * of stream with nothing read throws; a length of 0 returns 0.
     */
    @Throws(IOException::class)
    override fun read(length: Int, buffer: ByteArray): Int {
        var nBytes = 0
        var nBytesIn = 0
        while (nBytes < length) {
            nBytesIn = (target as InputStream).read(buffer, nBytes, length - nBytes)
            if (nBytesIn == -1) break
            nBytes += nBytesIn
        }
        if (nBytes == 0 && nBytesIn == -1) throw EndOfStreamException()
        return nBytes
    }

    /**
     * Writes the target into a parcel from the client's service and sends it; if sending throws,
     * the task is never completed, because `setResult` runs only after a successful send.
     */
    @Throws(RemoteException::class)
    override fun accept(client: Any?, task: Any?) {
        val reportClient = client as UsageReportClient
        @Suppress("UNCHECKED_CAST")
        val source = task as TaskCompletionSource<Any?>
        val service = reportClient.getService() as UsageReportService
        val data = target as com.google.android.gms.common.internal.w_2
        val parcel = service.zaa()
        zac.zac(parcel, data)
        service.zad(1, parcel)
        source.setResult(null)
    }

    /**
     * Stops listening on queries under this node: for a non-empty path that has a complete view,
     * only that view's query; otherwise the query of every view. Each query is untracked before
     * its listener stops. Always returns null.
     */
    override fun onNodeValue(path: NodePath, value: Any?, accumulator: Any?): Any? {
        val point = value as ListenPoint
        val tree = target as ListenTree
        val backend = tree.listenerBackend as ListenerBackend
        if (!path.isEmpty() && point.hasCompleteView()) {
            val query = point.completeView().query
            val listeningQuery = ListenTree.listeningQuery(query)
            tree.untrackQuery(query)
            backend.stopListening(listeningQuery)
        } else {
            val views = point.views()
            val size = views.size
            for (index in 0 until size) {
                val query = (views[index] as ViewHandle).query
                val listeningQuery = ListenTree.listeningQuery(query)
                tree.untrackQuery(query)
                backend.stopListening(listeningQuery)
            }
        }
        return null
    }

    @Throws(IOException::class)
    override fun skip(pos: Long): Long {
        val inputStream = target as InputStream
        if (pos < 0L) return 0L
        var remaining = pos
        while (remaining > 0L) {
            var skipped = inputStream.skip(remaining)
            // `skip` may return 0 without being at the end, so a one-byte read checks for the end
            // and still moves forward by one byte.
            if (skipped <= 0L) {
                if (inputStream.read() == -1) break
                skipped = 1L
            }
            remaining -= skipped
        }
        return pos - remaining
    }

    /**
     * This callback and the three after it forward list changes with their position and count
     * unchanged.
     */
    override fun onRemoved(track: Int, count: Int) {
        (target as ListUpdateForwarder).adapter.notifyRangeRemoved(track, count)
    }

    override fun onInserted(track: Int, count: Int) {
        (target as ListUpdateForwarder).adapter.notifyRangeInserted(track, count)
    }

    /**
     * Mirrors `childStart`: the right margin is added to the decorated right edge.
     */
    override fun childEnd(view: View): Int {
        val params = view.layoutParams as ItemLayoutParams
        return ItemLayoutManager.decoratedRight(view) + params.rightMargin
    }

    override fun onMoved(track: Int, count: Int) {
        (target as ListUpdateForwarder).adapter.notifyMoved(track, count)
    }

    override fun onChanged(track: Int, count: Int, action: Any?) {
        (target as ListUpdateForwarder).adapter.notifyRangeChanged(track, count, action)
    }

    /**
     * Completes the shared future with the failure; `onCallResponse` completes it with the
     * response instead.
     */
    override fun onCallFailed(t: HttpCall?, th: Throwable?) {
        (target as ResponseFuture<Any?>).completeExceptionally(th)
    }

    override fun onCallResponse(t: HttpCall?, response: HttpResponse?) {
        (target as ResponseFuture<Any?>).complete(response)
    }

    override fun resetZoom() {
    }

    override fun onCaptureResult(totalCaptureResult: TotalCaptureResult) {
    }

    /**
     * Acts only when the insets differ from those stored in the coordinator; otherwise it skips
     * layout and returns them as given.
     */
    override fun onApplyInsets(view: View, insets: InsetsCompat): InsetsCompat {
        val impl = insets.impl
        val coordinatorRef = target as CoordinatorLayout
        if (!Objects.equals(coordinatorRef.r0, insets)) {
            coordinatorRef.r0 = insets
            // A positive top inset is recorded as the flag in `s0`, and drawing is skipped only
            // when there is no top inset and no background.
            val needsTopInset = insets.systemWindowInsetTop() > 0
            coordinatorRef.s0 = needsTopInset
            coordinatorRef.setWillNotDraw(!needsTopInset && coordinatorRef.background == null)
            if (!impl.isConsumed()) {
                var index = 0
                val count = coordinatorRef.childCount
                while (true) {
                    if (index >= count) {
                        break
                    } else {
                        val child = coordinatorRef.getChildAt(index)
                        if (child.fitsSystemWindows &&
                            (child.layoutParams as ChildLayoutParams).behavior != null &&
                            impl.isConsumed()
                        ) {
                            break
                        }
                        index++
                    }
                }
            }
            // Layout is requested only after the stored insets change.
            coordinatorRef.requestLayout()
        }
        return insets
    }

    override fun addRequestOptions(propagationMode: TargetAdapter?) {
    }

    override fun parentStart() = (target as ItemLayoutManager).startPadding()

    override fun cornerPoints(): Array<Point>? {
        return (target as zzyb).zzo()
    }

    override fun minZoom() = 1f

    override fun rawValue(): String? = (target as zzyb).zzm()

    override fun valueType(): Int = (target as zzyb).zzb()

    override fun requestConfig(): OptionsConfig = throw NullPointerException()

    override fun getFormat(): Int {
        return (target as zzyb).zza()
    }

    /**
     * Copies the current mission with the new level, applies it, then refreshes the level text, so
     * the text update runs after the new mission is applied.
     */
    override fun onValueChanged(newText: Int) {
        val fragment = target as MissionMemoryConfigFragment
        fragment.applyMission(fragment.mission.copy(level = newText))
        fragment.updateLevelText()
    }

    override fun s(localParam: String?, value: String?, bundle: Bundle?) {
        val recorder = target as EventRecorder
        // `TextUtils.isEmpty` is true for null as well as for "", so in both cases the event is
        // dropped, with an error logged only if a service is present.
        if (TextUtils.isEmpty(localParam)) {
            val service = recorder.service
            if (service != null) {
                val logger = service.logger
                AnalyticsService.checkReady(logger)
                logger.error.writeOne("AppId not known when logging event", value)
            }
            return
        }
        // A valid event is not recorded here; it is posted as an `EventTask` on the recorder's
        // scheduler.
        recorder.scheduler().post(EventTask(this, localParam, value, bundle))
    }
}
