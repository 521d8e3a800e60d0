/*
 * Wraps a single value in `wrapped` and serves it through many unrelated interfaces, with each
 * method casting that value to the one type it expects. The constructor therefore decides which
 * methods can work, and calling a method whose cast does not match throws. The class has several
 * roles. It can act as a list-diff callback over old and new item lists. It can read notification
 * fields from a Bundle, including localized strings. It can handle a deferred deep link network
 * response and read barcode data. It can also update a chat view model, the camera UI, task
 * continuations and a shared eight-byte buffer used for digests.
 */
package app.messaging

import android.app.BroadcastOptions
import android.content.Intent
import android.content.res.Resources
import androidx.lifecycle.viewmodel.CreationExtras
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.util.LongSparseArray
import android.util.Size
import android.view.MenuItem
import android.view.Surface
import android.view.View
import b0.d1_2
import b0.q0_2
import c3.f0_2
import c3.o_2
import camera.CameraFragment
import camera.CameraFragmentCallback
import chat.ChatViewModel
import com.google.android.gms.common.api.internal.w_2
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.internal.fido.zzs
import com.google.android.gms.internal.mlkit_vision_barcode.zzu
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import d0.m1_2
import d0.t0_2
import d0.u0_2
import d0.y1_2
import d0.z0_2
import g8.s_2
import gb.y_2
import h.h0_2
import io.pelsalor.lib.sc.data.Chat
import lb.o1_2
import lb.u2_2
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import t2.x_2
import t5.x0_2
import t5.x1_2
import app.alarm.ui.FunctionObserver as ObserverAdapter
import we.l_2
import java.lang.reflect.Type
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Arrays
import java.util.Collections
import java.util.MissingFormatArgumentException
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.TimeoutException

class MessageHolder : r7.f_2, u0_2, g0.c_2<Any?>, Continuation<Any?, Any?>, lj.h_2, w_2<Any?, Any?>, ij.c_2,
    m.j_2, l_2, i2.c_2, u2_2, lh.a_2, n3.c_2, nn.e_2<Any?, Any?>, r3.c_2<Any?>, q.a_2<Any?, Any?>, x1_2 {

    /**
     * The only state the class holds. It is public and mutable, so assigning a value of another
     * type changes which methods will succeed.
     */
    @JvmField
    var wrapped: Any? = null

    constructor(wrapped: Any?) {
        this.wrapped = wrapped
    }

    /**
     * Stores the function itself, and `l` later invokes it with the extras it receives.
     */
    constructor(block: (CreationExtras) -> Any?) {
        wrapped = block
    }

    /**
     * Picks the payload by code. Any code other than 2, 20, 24 or 25 gets an eight-byte buffer,
     * exactly the size of the Long that `d` writes into it.
     */
    constructor(i: Int) {
        when (i) {
            2 -> {
                // Options bundle: checks the target class and fills in a default target name
                val options = z0_2.h()
                wrapped = options
                var targetName: Any? = null
                var targetClass: Any? = null
                try {
                    // The lookup throws IllegalArgumentException when the option is absent, so the
                    // catch leaves the value null instead of failing.
                    targetClass = options.b(h0.k_2.V)
                } catch (e: IllegalArgumentException) {
                    // option not set
                }
                // A missing class is accepted, but a preset class other than `b0.s_2` is rejected
                // before anything is written.
                val cls = targetClass as Class<*>?
                if (cls != null && cls != b0.s_2::class.java) {
                    throw IllegalArgumentException("Invalid target class configuration for $this: $cls")
                }
                val mutableOptions = wrapped as z0_2
                // The class is written back even when it was already set, so later reads find it
                // under `h0.k_2.V` in every case.
                mutableOptions.p(h0.k_2.V, b0.s_2::class.java)
                try {
                    targetName = mutableOptions.b(h0.k_2.U)
                } catch (e: IllegalArgumentException) {
                    // option not set
                }
                // A name is generated only when none was supplied. The UUID suffix gives each
                // instance a distinct default, for example "<canonical name>-<random uuid>".
                if (targetName == null) {
                    val name = b0.s_2::class.java.canonicalName + "-" + UUID.randomUUID()
                    mutableOptions.p(h0.k_2.U, name)
                }
            }
            20 -> wrapped = k3.e_2(13)
            24 -> wrapped = lb.z(26)
            25 -> wrapped = LongSparseArray<Any?>()
            else -> wrapped = ByteBuffer.allocate(8)
        }
    }

    /**
     * Leaves `wrapped` null, so every method that casts it throws until the field is assigned.
     */
    constructor()

    override fun close() {
        (wrapped as s_2).close()
    }

    override fun b(): Int = (wrapped as s_2).b()

    /**
     * Returns the bottom edge plus the bottom margin. `e` mirrors this by subtracting the top
     * margin, so the two bound the view including its margins.
     */
    override fun B(view: View): Int {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        return x0_2.y(view) + layoutParams.bottomMargin
    }

    /**
     * Compares position `i` of the old list with position `i2` of the new one. When both items are
     * non-null, callback `b` decides; two nulls count as the same item, and exactly one null gives
     * false.
     */
    fun areItemsSame(i: Int, i2: Int): Boolean {
        val differ = wrapped as t5.c_2
        val oldItem = differ.a.get(i)
        val newItem = differ.b.get(i2)
        if (oldItem != null && newItem != null) {
            return (differ.e.b.c as t5.b_2<Any?>).b(oldItem, newItem)
        }
        return oldItem == null && newItem == null
    }

    /**
     * Fails only when either item is null and otherwise returns without a payload.
     */
    fun assertItemsEqual(i: Int, i2: Int): Unit {
        val differ = wrapped as t5.c_2
        val oldItem = differ.a.get(i)
        val newItem = differ.b.get(i2)
        if (oldItem == null || newItem == null) {
            throw AssertionError()
        }
        // the item callback supplies no change payload
        differ.e.b.c as t5.b_2<*>
    }

    /**
     * Only a timeout is passed on as a failure. Any other error completes the request with an
     * empty list, so callers see success with no items.
     */
    override fun A(exception: Throwable) {
        val completer = wrapped as z0.h_2<Any?>
        if (exception is TimeoutException) {
            completer.b(exception)
            return
        }
        completer.a(Collections.EMPTY_LIST)
    }

    /**
     * This size and the one below set the index ranges that `i` and `i2` take in the comparison
     * methods.
     */
    fun getOldListSize(): Int = (wrapped as t5.c_2).a.size

    fun getNewListSize(): Int = (wrapped as t5.c_2).b.size

    /**
     * Posts null when the snapshot reports no data. Otherwise the value is parsed into a Chat and
     * its key is taken from the snapshot, and null is posted if parsing yields nothing. A parse
     * exception leaves the chat value untouched and posts the error text instead.
     */
    override fun q(snapshot: we.a_2) {
        val viewModel = wrapped as ChatViewModel
        val chatData = viewModel.chat
        if (!snapshot.a()) {
            chatData.k(null)
            return
        }
        val failure = runCatching {
            var chat: Chat? = null
            val parsed = ff.b_2.b(Chat::class.java, snapshot.a.a.getValue()) as Chat?
            if (parsed != null) {
                parsed.key = snapshot.b.d()
                chat = parsed
            }
            chatData.k(chat)
        }.exceptionOrNull()
        if (failure != null) {
            viewModel.errorMessage.k("Failed to parse chat data: " + failure.message)
        }
    }

    override fun o(): Int = (wrapped as x0_2).K()

    override fun a(): q0_2? = createFrame((wrapped as s_2).a())

    override fun p(): Int {
        val layoutManager = wrapped as x0_2
        return layoutManager.o - layoutManager.H()
    }

    /**
     * Completes with a new ArrayList holding the received elements, so later changes to the
     * incoming list do not reach the completer.
     */
    override fun onSuccess(listData: Any?) {
        val list = listData as List<*>
        (wrapped as z0.h_2<Any?>).a(ArrayList(list))
    }

    override fun m(): Type = wrapped as Type

    /**
     * Both items non-null defers to callback `a`, and both null gives true. Exactly one null
     * throws, unlike `areItemsSame`, which returns false in that case.
     */
    fun areContentsSame(i: Int, i2: Int): Boolean {
        val differ = wrapped as t5.c_2
        val oldItem = differ.a.get(i)
        val newItem = differ.b.get(i2)
        if (oldItem != null && newItem != null) {
            return (differ.e.b.c as t5.b_2<Any?>).a(oldItem, newItem)
        }
        if (oldItem != null || newItem != null) {
            throw AssertionError()
        }
        return true
    }

    override fun w(i: Int): View? = (wrapped as x0_2).u(i)

    override fun z(error: we.b_2) {
        (wrapped as ChatViewModel).errorMessage.k("Chat sync failed: " + error.b)
    }

    override fun t(): Array<Point>? = (wrapped as zzu).zze

    override fun s(menu: m.l_2, item: MenuItem): Boolean = false

    override fun j(): Int = (wrapped as zzu).zzd

    // Failures are ignored
    override fun x(exception: Exception) = Unit

    /**
     * On success, the token in `result.a` is set as the URI fragment "fac=<token>" even when an
     * error is also present. On failure, the URI comes back unchanged apart from being rebuilt.
     */
    override fun then(task: Task<Any?>): Any? {
        val uri = wrapped as Uri
        val builder: Uri.Builder = uri.buildUpon()
        if (task.isSuccessful) {
            val result = task.result as ae.b_2
            val error = result.b
            if (error != null) {
                Log.w("GenericIdpActivity", "Error getting App Check token; using placeholder token instead. Error: ".plus(error.toString()))
            }
            builder.fragment("fac=" + result.a)
        } else {
            val exception: Exception? = task.exception
            Log.e("GenericIdpActivity", "Unexpected error getting App Check token: ".plus(exception!!.message))
        }
        return builder.build()
    }

    /**
     * Reads a flag that is set as "1" or "true"
     */
    fun getBooleanParam(key: String): Boolean = getRawParam(key).let { it == "1" || java.lang.Boolean.parseBoolean(it) }

    /**
     * Reads an integer value, or null if it is missing or malformed
     */
    fun getIntegerParam(key: String): Int? = getRawParam(key).let { if (TextUtils.isEmpty(it)) null else {
        try {
            Integer.parseInt(it)
        } catch (e: NumberFormatException) {
            Log.w("NotificationParams", "Couldn't parse value of ${stripNotificationPrefix(key)}($it) into an int")
            null
        }
    }}

    /**
     * Reads a JSON array value, or null if it is missing or malformed
     */
    fun getJsonArrayParam(key: String): JSONArray? = getRawParam(key).let { if (TextUtils.isEmpty(it)) null else {
        try {
            JSONArray(it)
        } catch (e: JSONException) {
            Log.w("NotificationParams", "Malformed JSON for key ${stripNotificationPrefix(key)}: $it, falling back to default")
            null
        }
    }}

    /**
     * Returns the plain value, or else the string resource named by the "_loc_key" value,
     * formatted with the "_loc_args" values
     */
    fun getLocalizedParam(resources: Resources, resourcePackageName: String, locKey: String): String? {
        // A non-empty plain value wins, and resource lookup runs only when it is missing.
        getRawParam(locKey).let { if (!TextUtils.isEmpty(it)) return it }
        val resKey: String? = getRawParam("${locKey}_loc_key")
        if (TextUtils.isEmpty(resKey)) return null

        // `getIdentifier` returns 0 when no string resource has that name, and that case is logged
        // and yields null.
        val resId: Int = resources.getIdentifier(resKey, "string", resourcePackageName)
        if (resId == 0) {
            Log.w("NotificationParams", "${stripNotificationPrefix("${locKey}_loc_key")} resource not found: $locKey Default value will be used.")
            return null
        }

        // Each array entry becomes a string argument. For example, `title_loc_args` = [5] formats
        // the resource with "5".
        val formatArgs: Array<String>? = getJsonArrayParam("${locKey}_loc_args")?.run {
            Array(length()) { optString(it) }
        }

        // Without an argument array, the resource is returned as is, so no formatting error can
        // occur.
        if (formatArgs == null) {
            return resources.getString(resId)
        }
        return try {
            resources.getString(resId, *formatArgs)
        } catch (e: MissingFormatArgumentException) {
            Log.w("NotificationParams", "Missing format argument for ${stripNotificationPrefix(locKey)}: ${Arrays.toString(formatArgs)} Default value will be used.", e)
            null
        }
    }

    // Reads a bundle value, falling back from the short key to the long one (gcm.n. -> gcm.notification.)
    fun getRawParam(key: String): String? {
        // The long form is tried only for keys in the short form and only when the short key
        // itself is absent. If neither key exists, the result is null.
        val bundle = wrapped as Bundle
        var resolvedKey = key
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            val short = key.replace("gcm.n.", "gcm.notification.")
            if (bundle.containsKey(short)) {
                resolvedKey = short
            }
        }
        return bundle.getString(resolvedKey)
    }

    companion object {
        // Wraps the image with its size and a fresh image info
        @JvmStatic
        fun createFrame(imageProxy: q0_2?): d1_2? {
            if (imageProxy == null) {
                return null
            }
            val tags = y1_2.b
            return d1_2(imageProxy, Size(imageProxy.getWidth(), imageProxy.getHeight()), h0.c_2(lb.l_2(null, tags, imageProxy.s().b())))
        }

        // Remove "gcm.n." prefix in logs.
        @JvmStatic
        fun stripNotificationPrefix(key: String): String =
            if (key.startsWith("gcm.n.")) key.substring("gcm.n.".length) else key

        // Checks the flag under both the short and the long key
        @JvmStatic
        fun isNotificationFlagSet(compressedData: Bundle): Boolean =
            "1" == compressedData.getString("gcm.n.e") ||
            "1" == compressedData.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
    }

    /**
     * Keeps only the keys that start with "google.c.a." plus "from". Keys are read from the input
     * and removed from the separate copy, so iteration never sees its own removals. For example,
     * {from, google.c.a.x, title} becomes {from, google.c.a.x}.
     */
    fun copyWithoutPrivateKeys(): Bundle {
        val input = wrapped as Bundle
        val output = Bundle(input)
        for (key in input.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                output.remove(key)
            }
        }
        return output
    }

    override fun getFormat(): Int = (wrapped as zzu).zza

    override fun n(i: Int, e: Throwable?, bArr: ByteArray?) {
        val scion = wrapped as o1_2
        // Only 200, 204 and 304 go on. Any other status is logged, and an accepted status that
        // comes with an exception falls through to the same log at the end.
        if (i != 200 && i != 204 && i != 304) {
            val logger = scion.Z
            o1_2.k(logger)
            logger.k0.c("Network Request for Deferred Deep Link failed. response, exception", i, e)
            return
        }
        if (e == null) {
            val prefs = scion.Y
            val logger = scion.Z
            o1_2.i(prefs)
            // The flag is set before the body is checked, so empty or invalid responses also leave
            // it true.
            prefs.w0.a(true)
            if (bArr == null || bArr.isEmpty()) {
                o1_2.k(logger)
                logger.o0.a("Deferred Deep Link response empty.")
                return
            }
            val str = String(bArr)
            try {
                val json = JSONObject(str)
                val deepLink = json.optString("deeplink", "")
                if (TextUtils.isEmpty(deepLink)) {
                    o1_2.k(logger)
                    logger.o0.a("Deferred Deep Link is empty.")
                    return
                }
                val gclid = json.optString("gclid", "")
                val gbraid = json.optString("gbraid", "")
                val gadSource = json.optString("gad_source", "")
                val timestamp = json.optDouble("timestamp", 0.0)
                val bundle = Bundle()
                val helper = scion.m0
                o1_2.i(helper)
                val owner = helper.b as o1_2
                if (!TextUtils.isEmpty(deepLink)) {
                    val context = owner.a
                    // The link is accepted only if at least one activity can handle a VIEW intent
                    // for it; otherwise the validation failure is logged.
                    val queryIntentActivities = context.packageManager.queryIntentActivities(Intent("android.intent.action.VIEW", Uri.parse(deepLink)), 0)
                    if (queryIntentActivities != null && !queryIntentActivities.isEmpty()) {
                        if (!TextUtils.isEmpty(gbraid)) {
                            bundle.putString("gbraid", gbraid)
                        }
                        if (!TextUtils.isEmpty(gadSource)) {
                            bundle.putString("gad_source", gadSource)
                        }
                        bundle.putString("gclid", gclid)
                        bundle.putString("_cis", "ddp")
                        // Logs the campaign event with origin "auto", marked "_cis" = "ddp",
                        // before the link is stored.
                        scion.q0.F("auto", "_cmp", bundle)
                        if (TextUtils.isEmpty(deepLink)) {
                            return
                        }
                        try {
                            val edit = context.getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0).edit()
                            edit.putString("deeplink", deepLink)
                            // Stores the double as its raw bits, so a reader must convert it back.
                            // For example, 1.5 is stored as 0x3FF8000000000000.
                            edit.putLong("timestamp", java.lang.Double.doubleToRawLongBits(timestamp))
                            // The broadcast is sent only after the commit succeeds.
                            if (!edit.commit()) {
                                return
                            }
                        } catch (ex: RuntimeException) {
                            val failureLogger = (helper.b as o1_2).Z
                            o1_2.k(failureLogger)
                            failureLogger.X.b("Failed to persist Deferred Deep Link. exception", ex)
                            return
                        }
                        val intent = Intent("android.google.analytics.action.DEEPLINK_ACTION")
                        val receiverContext = owner.a
                        // From API 34, the broadcast is sent with a BroadcastOptions bundle, and
                        // older versions use a plain broadcast.
                        if (Build.VERSION.SDK_INT < 34) {
                            receiverContext.sendBroadcast(intent)
                            return
                        }
                        com.google.android.gms.internal.ads.c_2.A(receiverContext, intent,
                            com.google.android.gms.internal.ads.c_2.o(BroadcastOptions.makeBasic()).toBundle())
                        return
                    }
                }
                o1_2.k(logger)
                logger.k0.d("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink)
                return
            } catch (jsonException: JSONException) {
                o1_2.k(logger)
                logger.X.b("Failed to parse the Deferred Deep Link response. exception", jsonException)
            }
            return
        }
        val logger = scion.Z
        o1_2.k(logger)
        logger.k0.c("Network Request for Deferred Deep Link failed. response, exception", i, e)
    }

    override fun i(): String? = (wrapped as zzu).zzb

    // Reports which image MIME types can be decoded on this API level
    fun getImageFormatCompat(format: o_2): Int {
        val mimeType = format.n
        // Only types that pass `f0_2.g` are graded. AVIF needs API 34, HEIC and HEIF need API 26,
        // and JPEG, WebP, BMP and PNG always pass. For example, "image/heic" on API 25 falls
        // through to the value built from 1.
        if (mimeType != null && f0_2.g(mimeType)) {
            val sdkInt = f3.w_2.a
            when (mimeType) {
                "image/avif" -> if (sdkInt >= 34) return j3.e_2.f(4, 0, 0, 0)
                "image/heic", "image/heif" -> if (sdkInt >= 26) return j3.e_2.f(4, 0, 0, 0)
                "image/jpeg", "image/webp", "image/bmp", "image/png" -> return j3.e_2.f(4, 0, 0, 0)
            }
            return j3.e_2.f(1, 0, 0, 0)
        }
        return j3.e_2.f(0, 0, 0, 0)
    }

    override fun v(): q0_2? = createFrame((wrapped as s_2).v())

    override fun k(camera: q0.b_2) {
        val fragment = wrapped as CameraFragment
        val binding = fragment.binding!!
        // The flash button shows only when `j()` reports true for the camera. The binding must
        // exist, or `!!` throws.
        binding.flashButton.visibility = if ((camera.a() as m1_2).j()) View.VISIBLE else View.GONE
        val liveData = camera.c.r0.b.d()
        val owner = fragment.v()
        val callback = CameraFragmentCallback(fragment, 2)
        liveData.f(owner, ObserverAdapter(callback, 11))
    }

    /**
     * The completion source is wrapped in a callback handed to the service with the options, and a
     * RemoteException from that call propagates to the caller.
     */
    @Throws(RemoteException::class)
    override fun accept(client: Any?, completion: Any?) {
        val options = wrapped as y_2
        val fidoClient = client as zzp
        val source = completion as TaskCompletionSource<Any?>
        val callback = fb.b_2(source)
        (fidoClient.service as zzs).zzc(callback, options)
    }

    /**
     * The value is read through `w0` when it is set, and through `W()` otherwise.
     */
    override fun apply_2(input: Any?): Any? {
        val fragment = wrapped as x_2
        val host = fragment.w0
        if (host != null) {
            return host.Y.Z
        }
        return fragment.W().Z
    }

    /**
     * The future is created before the callback is registered, so a callback that fires at once
     * already has a target.
     */
    override fun c(call: nn.w_2<Any?>): Any? {
        val future = nn.g_2(call)
        call.m(v6.f_2(future))
        return future
    }

    /**
     * Digests the key bytes first and then the Long as eight big-endian bytes. For example, 1 adds
     * 00 00 00 00 00 00 00 01. The lock and the reset to position 0 keep concurrent callers from
     * interleaving writes in the shared buffer.
     */
    override fun d(keyBytes: ByteArray, value: Any?, digest: MessageDigest) {
        val frame = value as Long
        digest.update(keyBytes)
        val buffer = wrapped as ByteBuffer
        synchronized(buffer) {
            (buffer as Buffer).position(0)
            digest.update(buffer.putLong(frame).array())
        }
    }

    override fun e(view: View): Int {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        return x0_2.E(view) - layoutParams.topMargin
    }

    /**
     * Returns the box around all corner points, inclusive of the extreme coordinates. For example,
     * (2,5) and (8,1) give Rect(2, 1, 8, 5). An empty array leaves the initial extremes and
     * produces an inverted rect.
     */
    override fun f(): Rect? {
        val barcode = wrapped as zzu
        if (barcode.zze != null) {
            var right = Int.MIN_VALUE
            var left = Int.MAX_VALUE
            var top = Int.MAX_VALUE
            var bottom = Int.MIN_VALUE
            for (point in barcode.zze) {
                left = Math.min(left, point.x)
                right = Math.max(right, point.x)
                top = Math.min(top, point.y)
                bottom = Math.max(bottom, point.y)
            }
            return Rect(left, top, right, bottom)
        }
        return null
    }

    override fun g(menu: m.l_2) {
        val actionBar = wrapped as h0_2
        val callback = actionBar.j
        // When `a.p()` is true, the panel with feature id 108 is closed. Otherwise it opens only
        // if preparing the panel returns true.
        if (actionBar.i.a.p()) {
            callback.onPanelClosed(108, menu)
            return
        }
        if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    override fun getHeight(): Int = (wrapped as s_2).getHeight()

    override fun getSurface(): Surface? = (wrapped as s_2).getSurface()

    override fun getWidth(): Int = (wrapped as s_2).getWidth()

    override fun h() {
        (wrapped as s_2).h()
    }

    /**
     * The cast is unchecked, so a function of another shape fails only when invoked.
     */
    override fun l(extras: CreationExtras): Any? = (wrapped as (CreationExtras) -> Any?).invoke(extras)

    /**
     * The listener is wrapped together with this holder before it is registered on the given
     * executor.
     */
    override fun r(listener: t0_2, executor: Executor) {
        (wrapped as s_2).r(ForwardingListener(5, this, listener), executor)
    }

    override fun u(): Int = (wrapped as s_2).u()
}
