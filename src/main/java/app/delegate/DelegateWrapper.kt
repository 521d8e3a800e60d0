/*
 * Adapts one stored object to many callback, listener and provider interfaces, so a single class
 * can stand in for several small adapters. Each constructor sets `wrappers`, an integer tag, and
 * usually fills `data`. Each method casts `data` to the one type it needs and forwards to it, so
 * an instance works only for the methods that match what it holds; any other call fails at the
 * cast. `data` is the only shared state, and it must hold the right object before any callback
 * fires. The tag changes behaviour only in the single-int constructor and in toString, where 18
 * selects the consent-map encoding.
 */
package app.delegate

import adlog.AdLogger

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import animation.CompositionFactory
import animation.CompositionResult

import billing.BillingResult
import billing.PurchasesResult

import boundary.BoundaryReflection

import callbacks.ResultListener

import camera.Config
import camera.Quirk
import camera.StateProvider

import chats.ChatsViewModel

import checks.StateChecks

import com.bumptech.glide.load.data.DataRewinder
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.common.internal.k0_2
import com.google.android.gms.internal.ads.zzbhw
import com.google.android.gms.internal.ads.zzbim
import com.google.android.gms.internal.ads.zzfsq
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

import common.CloseableResource
import common.RecaptchaTokenHandler

import comparators.SelectorComparator

import compat.WindowDelegate

import concurrent.Completer
import concurrent.Resolver

import androidx.core.content.ContextCompat

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import coroutines.CompletableDeferredImpl

import database.Repo
import database.TokenChangeListener

import fetching.FetchOptions

import functions.SelectorFunction

import futures.FutureChain
import futures.FutureListener

import graphics.Insets

import http.Call
import http.Callback
import http.Response

import indexing.IndexNotifier

import interop.EventHandler

import io.pelsalor.lib.sc.data.Chat
import io.pelsalor.superalarm.R

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

import logging.Logger

import mapping.ClassMapper

import measurement.ConsentSource
import measurement.ConsentType
import measurement.EventInterceptor
import measurement.EventLogger

import mediation.NativeAdMapper

import menu.MenuBuilder
import menu.MenuPresenterCallback
import menu.SubMenuBuilder

import monitoring.RequestMonitor

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface

import pager.PageAccessibilityProvider

import purchases.PurchasesListener

import realtime.DataSnapshot
import realtime.DatabaseError
import realtime.ValueEventListener

import reflection.ViewReflection

import remote.ObjectWrapper

import snapshot.IndexedNode
import snapshot.NamedNode

import text.TextViewHelper

import util.Helpers

import viewcompat.OnApplyWindowInsetsListener
import viewcompat.ViewCompatApi20
import viewcompat.ViewCompatApi23
import viewcompat.WindowInsetsBuilderApi20
import viewcompat.WindowInsetsBuilderApi29
import viewcompat.WindowInsetsBuilderApi30
import viewcompat.WindowInsetsBuilderImpl
import viewcompat.WindowInsetsCompat

import webview.WebViewProviderFactory

import widget.ActionMenuPresenter
import widget.ViewUtils

/**
 * Implements every interface at once, but each override assumes a particular type in `data`, so
 * callers must register an instance only for the interfaces that match its contents.
 */
class DelegateWrapper : StateProvider, FutureListener, DataRewinder<ByteBuffer>, TokenChangeListener, zzbhw,
    Continuation<Any?, Any?>, ResultListener, Resolver, OnApplyWindowInsetsListener, WebViewProviderFactory,
    ValueEventListener, EventHandler, PurchasesListener, EventInterceptor, MenuPresenterCallback, Callback,
    zzfsq, MediaViewListener {

    /** Kind of the wrapped object; 18 marks a consent status map. */
    @JvmField
    val wrappers: Int

    /**
     * The target of every forwarded call; left null by the (Int, Boolean) constructor, and casting
     * null to a non-null type throws, so it must be assigned before use.
     */
    @JvmField
    var `data`: Any? = null

    /**
     * Stores only the tag; the Boolean argument has no effect here and `data` stays null.
     */
    constructor(wrappers: Int, wrap: Boolean) {
        this.wrappers = wrappers
    }

    /**
     * Generic form, used when the stored object needs no preparation.
     */
    constructor(data: Any?, wrappers: Int) {
        this.wrappers = wrappers
        this.`data` = data
    }

    /**
     * Copies the entries into a fresh EnumMap, so later changes to the caller's map do not show
     * here; tag 18 makes toString emit the consent encoding.
     */
    constructor(array1: EnumMap<ConsentType, ConsentSource>) {
        this.wrappers = 18
        val array2 = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        `data` = array2
        array2.putAll(array1)
    }

    /**
     * Keeps the cache that loadComposition casts `data` back to.
     */
    constructor(cache: NetworkCache, options: FetchOptions) {
        this.wrappers = 0
        `data` = cache
    }

    /**
     * Copies the list so later changes to the source do not affect it; joinClassNames,
     * hasInstanceOf and findByClass read it and cast each element to Quirk.
     */
    constructor(array1: List<*>) {
        this.wrappers = 7
        `data` = ArrayList(array1)
    }

    /**
     * Wraps the view in a helper under tag 27.
     */
    constructor(view: TextView) {
        this.wrappers = 27
        `data` = TextViewHelper(view)
    }

    /**
     * Tag 18 starts an empty consent map for putConsentStatus and putStatus; any other tag gets an
     * IndexNotifier for notifyIndex.
     */
    constructor(wrappers: Int) {
        this.wrappers = wrappers
        when (wrappers) {
            18 -> `data` = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            else -> `data` = IndexNotifier(1)
        }
    }

    companion object {
        @JvmStatic
        fun joinClassNames(wrapper: DelegateWrapper): String {
            val classNames = ArrayList<String>()
            val items = wrapper.data as ArrayList<*>
            for (item in items) {
                item as Quirk
                classNames.add(item.javaClass.simpleName)
            }
            return classNames.joinToString(" | ")
        }
    }

    /**
     * Ignores the throwable and only closes the held resource.
     */
    override fun close2(th: Throwable) {
        (data as CloseableResource).close()
    }

    /**
     * Resumes the suspended coroutine by throwing the failure at its suspension point; resuming
     * the same continuation a second time throws.
     */
    override fun onFailure(call: Call, t: Throwable) {
        (data as CancellableContinuation<Response>).resumeWith(Result.failure(t))
    }

    /**
     * Resumes the suspended coroutine with the response as its value.
     */
    override fun onResponse(call: Call, response: Response) {
        (data as CancellableContinuation<Response>).resumeWith(Result.success(response))
    }

    /**
     * Does nothing when notifyNext is false.
     */
    fun notifyIndex(intIdx: Int, notifyNext: Boolean) {
        val eArray = `data` as IndexNotifier
        if (notifyNext) {
            eArray.notifyIndex(intIdx)
        }
    }

    /**
     * Uses isAssignableFrom, so subclasses of clazz also match, unlike findByClass, which needs
     * the exact class.
     */
    fun hasInstanceOf(clazz: Class<*>): Boolean {
        val items = `data` as ArrayList<*>
        for (item in items) {
            if (clazz.isAssignableFrom((item as Quirk).javaClass)) {
                return true
            }
        }
        return false
    }

    @Throws(IOException::class)
    fun loadComposition(
        context: Context,
        url: String,
        stream: InputStream,
        contentType: String?,
        cacheKey: String?
    ): CompositionResult {
        val cache = `data` as NetworkCache
        // A missing content type counts as JSON, so it falls through both zip and gzip tests into
        // the JSON branch.
        var type = contentType
        if (type == null) {
            type = "application/json"
        }
        val extension: FileExtension
        val result: CompositionResult
        // Zip is chosen either by content type or by the URL path before the first "?" ending in
        // ".lottie"; for example, "a/anim.lottie?v=2" gives "a/anim.lottie" and so takes the zip
        // branch even if the type says JSON.
        if (!type.contains("application/zip") && !type.contains("application/x-zip")
            && !type.contains("application/x-zip-compressed") && !url.split("?")[0].endsWith(".lottie")
        ) {
            // Gzip is chosen either by content type or by a ".tgs" path; everything else is parsed
            // as plain JSON.
            if (!type.contains("application/gzip") && !type.contains("application/x-gzip")
                && !url.split("?")[0].endsWith(".tgs")
            ) {
                Logger.debug()
                extension = FileExtension.JSON
                // With a cache key, the stream is first written to a temporary cache file and
                // parsed from that file with the URL as the key. Without one, the stream is parsed
                // directly with a null key, and nothing is cached.
                if (cacheKey != null) {
                    val file = cache.writeTempCacheFile(url, stream, extension)
                    result = CompositionFactory.fromJsonInputStream(FileInputStream(file.absolutePath), url)
                } else {
                    result = CompositionFactory.fromJsonInputStream(stream, null)
                }
            } else {
                Logger.debug()
                extension = FileExtension.GZIP
                if (cacheKey != null) {
                    val file = cache.writeTempCacheFile(url, stream, extension)
                    // The temp file holds the compressed bytes, so it is unzipped while being read
                    // back.
                    result = CompositionFactory.fromJsonInputStream(GZIPInputStream(FileInputStream(file)), url)
                } else {
                    result = CompositionFactory.fromJsonInputStream(GZIPInputStream(stream), null)
                }
            }
        } else {
            Logger.debug()
            extension = FileExtension.ZIP
            if (cacheKey != null) {
                val file = cache.writeTempCacheFile(url, stream, extension)
                // The archive is read from the temp file, and the context is passed so the factory
                // can load the archive's contents.
                result = CompositionFactory.fromZipStream(context, ZipInputStream(FileInputStream(file)), url)
            } else {
                result = CompositionFactory.fromZipStream(context, ZipInputStream(stream), null)
            }
        }
        // Renames only after a parse that produced a value, so a failed parse never promotes its
        // temp file to a cache entry.
        if (cacheKey != null && result.value != null) {
            val fileName = NetworkCache.filenameForUrl(url, extension, true)
            val file2 = File(cache.getParentDir(), fileName)
            // Removes ".temp" from the temp file's absolute path to get the final name, for
            // example "x.json.temp" becomes "x.json".
            val first2 = file2.absolutePath.replace(".temp", "")
            val file3 = File(first2)
            val renamed = file2.renameTo(file3)
            file3.toString()
            Logger.debug()
            // A failed rename is only logged; the parsed result is still returned below.
            if (!renamed) {
                Logger.warning("Unable to rename cache file " + file2.absolutePath + " to " + file3.absolutePath + ".")
            }
        }
        return result
    }

    /**
     * Returns the first quirk whose class equals clazz exactly, or null when none matches or the
     * list is empty.
     */
    fun findByClass(clazz: Class<*>): Quirk? {
        val items = `data` as ArrayList<*>
        for (item in items) {
            item as Quirk
            if (item.javaClass == clazz) {
                return item
            }
        }
        return null
    }

    fun submitRequest(
        client: BillingResult,
        endpoint: List<*>
    ) {
        val deferred: CompletableDeferred = `data` as CompletableDeferredImpl
        // Hands the billing result and list to whoever awaits the deferred; once it is completed,
        // later complete calls return false and change nothing.
        deferred.complete(PurchasesResult(client, endpoint))
    }

    fun putConsentStatus(
        consent: ConsentType,
        trianglePartition: Int
    ) {
        // Maps the numeric priority to a source: -30 to TCF, -20 and 0 both to API, -10 to
        // MANIFEST, 30 to INITIALIZATION, and any other value, such as 5, to UNSET.
        val bool = when (trianglePartition) {
            -30 -> ConsentSource.TCF
            -20 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            0 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        (`data` as EnumMap<ConsentType, ConsentSource>)[consent] = bool
    }

    fun putStatus(
        consent: ConsentType,
        status: ConsentSource
    ) {
        (`data` as EnumMap<ConsentType, ConsentSource>)[consent] = status
    }

    /**
     * Returns the stored object unchanged and uncast.
     */
    override fun getValue(): Any? {
        return `data`
    }

    override fun attachCompleter(completer: Completer): Any {
        val data = `data` as FutureChain
        // Allows a completer to be attached only once; a second call fails this check before
        // anything is overwritten.
        StateChecks.checkState(
            "The result can only set once!",
            data.completer == null
        )
        data.completer = completer
        // The returned string only describes the chain; the result is delivered through the
        // completer attached above.
        return "FutureChain[$data]"
    }

    override fun createWebView(webview: WebView): WebViewProviderBoundaryInterface {
        // Asks the wrapped factory for a provider object, then converts it to the support-library
        // boundary interface through BoundaryReflection. getProfileStore and getStatics follow the
        // same pattern.
        return BoundaryReflection.castToSuppLibClass(
            WebViewProviderBoundaryInterface::class.java,
            (`data` as WebViewProviderFactoryBoundaryInterface).createWebView(webview)
        ) as WebViewProviderBoundaryInterface
    }

    override fun getProfileStore(): ProfileStoreBoundaryInterface {
        return BoundaryReflection.castToSuppLibClass(
            ProfileStoreBoundaryInterface::class.java,
            (`data` as WebViewProviderFactoryBoundaryInterface).getProfileStore()
        ) as ProfileStoreBoundaryInterface
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryReflection.castToSuppLibClass(
            StaticsBoundaryInterface::class.java,
            (`data` as WebViewProviderFactoryBoundaryInterface).getStatics()
        ) as StaticsBoundaryInterface
    }

    override fun cleanup() {}

    override fun scrollToPrevious(recyclerView: View): Boolean {
        val pager = recyclerView as ViewPager2
        val provider = data as PageAccessibilityProvider
        // The target page is computed from the pager passed in, but the scroll call goes to the
        // provider's own pager, and only when its v0 flag is set. At item 3 this gives 2, and at
        // item 0 it gives -1.
        val previousItem = pager.currentItem - 1
        val viewPager = provider.viewPager as ViewPager2
        if (viewPager.v0) {
            viewPager.c(previousItem, true)
        }
        // Reports true whether or not the call was made.
        return true
    }

    override fun getState(): Config {
        return data as Config
    }

    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        val presenter = data as ActionMenuPresenter
        // Returns false for the presenter's own root menu, which is not a submenu and is not
        // forwarded.
        if (subMenu === presenter.menu) {
            return false
        }
        // Records which item opened the submenu before the callback runs; a MenuBuilder that is
        // neither the root nor a SubMenuBuilder fails this cast.
        presenter.openSubMenuId = (subMenu as SubMenuBuilder).menuItem.id
        val callback = presenter.callback
        if (callback != null) {
            return callback.onOpenSubMenu(subMenu)
        }
        return false
    }

    override fun onComplete(mediaView: MediaView) {
        // Passes video completion to the mapper's callback, and does nothing when no callback is
        // set.
        val callback = (data as NativeAdMapper).callback
        if (callback != null) {
            callback.onVideoComplete()
        }
    }

    override fun onEnterFullscreen(mediaView: MediaView) {}

    override fun onExitFullscreen(mediaView: MediaView) {}

    override fun onFullscreenBackground(mediaView: MediaView) {}

    override fun onFullscreenForeground(mediaView: MediaView) {}

    override fun onPause(mediaView: MediaView) {}

    override fun onPlay(mediaView: MediaView) {}

    override fun onSuccess(obj: Any?) {
        val mediaView = obj as Void?
    }

    override fun onVolumeChange(mediaView: MediaView, f: Float) {}

    override fun rewindAndGet(): ByteBuffer {
        val byteBuffer = data as ByteBuffer
        (byteBuffer as Buffer).position(0)
        return byteBuffer
    }

    override fun onChatsLoaded(e: DataSnapshot) {
        val viewModel = data as ChatsViewModel
        val chats = viewModel.chats
        // A missing snapshot is published as an empty list rather than treated as an error.
        if (!e.exists()) {
            chats.k(emptyList<Chat>())
            return
        }
        try {
            val selector = SelectorFunction(9)
            val comparator = SelectorComparator(selector, 2)
            val iterator = e.indexedNode.iterator()
            val list = ArrayList<Chat>()
            while (iterator.hasNext()) {
                val item = iterator.next() as NamedNode
                // Each child's key is taken from the snapshot's reference and copied onto the
                // converted Chat, because the conversion reads only the child's value.
                val childRef = e.reference.child(item.name.key)
                val chat = ClassMapper.convert(Chat::class.java, IndexedNode.from(item.node).node.getValue()) as Chat?
                if (chat != null) {
                    chat.key = childRef.getKey()
                }
                // Children that convert to null are dropped.
                if (chat != null) {
                    list.add(chat)
                }
            }
            val list1 = ArrayList<Chat>()
            // Deleted chats are dropped before sorting, and the remaining list, ordered by the
            // comparator built above, goes to chats.k.
            for (chat in list) {
                if (!chat.isDeleted) {
                    list1.add(chat)
                }
            }
            chats.k(list1.sortedWith(comparator))
            return
        } catch (ex: Exception) {
            viewModel.errors.k("Failed to parse data: " + ex.message)
            return
        }
    }

    override fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        var result = insets
        // The incoming top inset is saved so that, at the end, the insets are rebuilt only if this
        // method changed it.
        val originalTop = insets.getSystemWindowInsetTop()
        val delegate = data as WindowDelegate
        val context = delegate.context
        var newTop = insets.getSystemWindowInsetTop()
        val actionModeView = delegate.actionModeView
        var showStatusGuard = false
        // Margins and the status guard are adjusted only when an action-mode view exists with
        // margin layout params; otherwise only the guard visibility and the dispatch below run.
        if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = delegate.actionModeView.layoutParams as ViewGroup.MarginLayoutParams
            // Starts true so the branch that resets the top margin to 0 still reassigns the layout
            // params.
            var mlpChanged = true
            if (delegate.actionModeView.isShown) {
                // Both rects are created once and reused on later inset passes.
                if (delegate.tempRect1 == null) {
                    delegate.tempRect1 = Rect()
                    delegate.tempRect2 = Rect()
                }
                val insetsRect = delegate.tempRect1
                val localRect = delegate.tempRect2
                // Starts from the full system window insets; computeFitSystemWindows then leaves
                // in insetsRect the part the sub-decor does not consume, and puts the rest in
                // localRect.
                insetsRect.set(
                    insets.getSystemWindowInsetLeft(),
                    insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(),
                    insets.getSystemWindowInsetBottom()
                )
                val subDecor = delegate.subDecor
                if (Build.VERSION.SDK_INT >= 29) {
                    ViewUtils.computeFitSystemWindows(subDecor, insetsRect, localRect)
                } else {
                    // Older platforms only expose computeFitSystemWindows through reflection.
                    if (!ViewReflection.computeFitSystemWindowsChecked) {
                        ViewReflection.computeFitSystemWindowsChecked = true
                        try {
                            ViewReflection.computeFitSystemWindowsMethod = View::class.java.getDeclaredMethod(
                                "computeFitSystemWindows", Rect::class.java, Rect::class.java
                            )
                            if (!ViewReflection.computeFitSystemWindowsMethod.isAccessible) {
                                ViewReflection.computeFitSystemWindowsMethod.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    val method: Method? = ViewReflection.computeFitSystemWindowsMethod
                    if (method != null) {
                        try {
                            method.invoke(subDecor, insetsRect, localRect)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                }
                val top = insetsRect.top
                val left = insetsRect.left
                val right = insetsRect.right
                // Root insets supply the guard's side margins, and each side falls back to 0 when
                // none are available.
                val rootInsets = ViewCompatApi23.getRootWindowInsets(delegate.subDecor)
                val rootLeft = if (rootInsets == null) 0 else rootInsets.getSystemWindowInsetLeft()
                val rootRight = if (rootInsets == null) 0 else rootInsets.getSystemWindowInsetRight()
                val marginsChanged: Boolean
                // Margins are written only when they differ; marginsChanged then decides whether
                // the params are reassigned, which triggers a new layout.
                if (layoutParams.topMargin == top && layoutParams.leftMargin == left
                    && layoutParams.rightMargin == right
                ) {
                    marginsChanged = false
                } else {
                    layoutParams.topMargin = top
                    layoutParams.leftMargin = left
                    layoutParams.rightMargin = right
                    marginsChanged = true
                }
                // The guard is created lazily, the first time there is a top inset. It starts
                // hidden (8 is GONE), spans the full width (-1 is MATCH_PARENT), is as tall as the
                // top margin, and uses gravity 51, that is TOP or LEFT. Index -1 appends it to the
                // sub-decor.
                if (top > 0 && delegate.statusGuard == null) {
                    val guard = View(context)
                    delegate.statusGuard = guard
                    guard.visibility = 8
                    val params = FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51)
                    params.leftMargin = rootLeft
                    params.rightMargin = rootRight
                    delegate.subDecor.addView(delegate.statusGuard, -1, params)
                } else {
                    // An existing guard is resized to the current top margin and root side insets,
                    // which means height 0 when the top inset is 0.
                    val guard = delegate.statusGuard
                    if (guard != null) {
                        val guardParams = guard.layoutParams as ViewGroup.MarginLayoutParams
                        val height = guardParams.height
                        val topMargin = layoutParams.topMargin
                        if (height != topMargin || guardParams.leftMargin != rootLeft || guardParams.rightMargin != rootRight) {
                            guardParams.height = topMargin
                            guardParams.leftMargin = rootLeft
                            guardParams.rightMargin = rootRight
                            delegate.statusGuard.layoutParams = guardParams
                        }
                    }
                }
                val statusGuard = delegate.statusGuard
                // The guard counts as shown whenever it exists, even when its height is 0.
                showStatusGuard = statusGuard != null
                // The colour is picked only while the guard is not yet visible (0 is VISIBLE).
                // Flag 0x2000, the light status bar flag, selects the light guard colour.
                if (showStatusGuard && statusGuard.visibility != 0) {
                    val guardView = delegate.statusGuard
                    guardView.setBackgroundColor(
                        if ((guardView.windowSystemUiVisibility and 0x2000) != 0)
                            ContextCompat.getColor(context, R.color.abc_decor_view_status_guard_light)
                        else
                            ContextCompat.getColor(context, R.color.abc_decor_view_status_guard)
                    )
                }
                // Unless the action mode overlays content, the guard already covers the status bar
                // area, so the top inset is consumed: newTop becomes 0 and the content is not
                // padded twice.
                if (!delegate.overlayActionMode && showStatusGuard) {
                    newTop = 0
                }
                mlpChanged = marginsChanged
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0
            } else {
                mlpChanged = false
            }
            if (mlpChanged) {
                delegate.actionModeView.layoutParams = layoutParams
            }
        }
        val guard = delegate.statusGuard
        if (guard != null) {
            // Keeps the guard's visibility in step with the decision above, including when the
            // action-mode branch was skipped.
            guard.visibility = if (showStatusGuard) 0 else 8
        }
        // Rebuilds the insets with the new top only when it changed, choosing the builder by SDK
        // level. For example, left 0, top 63, right 0, bottom 48 with a shown non-overlay guard
        // becomes 0, 0, 0, 48.
        if (originalTop != newTop) {
            val left = insets.getSystemWindowInsetLeft()
            val right = insets.getSystemWindowInsetRight()
            val bottom = insets.getSystemWindowInsetBottom()
            val sdk = Build.VERSION.SDK_INT
            val builder: WindowInsetsBuilderImpl
            if (sdk >= 30) {
                builder = WindowInsetsBuilderApi30(insets)
            } else if (sdk >= 29) {
                builder = WindowInsetsBuilderApi29(insets)
            } else {
                builder = WindowInsetsBuilderApi20(insets)
            }
            builder.setSystemWindowInsets(Insets.of(left, newTop, right, bottom))
            result = builder.build()
        }
        // Lets the view apply the insets itself; if it returns different platform insets, those
        // are wrapped and returned instead.
        val platformInsets = result.toWindowInsets()
        if (platformInsets != null) {
            val applied = ViewCompatApi20.onApplyWindowInsets(view, platformInsets)
            if (!applied.equals(platformInsets)) {
                result = WindowInsetsCompat.toWindowInsetsCompat(view, applied)
            }
        }
        return result
    }

    override fun logError(str: String?, str2: String?, bundle: Bundle?) {
        val logger = data as EventLogger
        // Only null or empty names are accepted; anything else throws. The bundle is then logged
        // as an "_err" event with origin "auto", stamped with the current time in milliseconds.
        if (!TextUtils.isEmpty(str)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        logger.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    override fun then(tasks: Task<Any?>): Any? {
        val handler = data as RecaptchaTokenHandler
        // A failed task is logged and does not throw: withToken receives the constant
        // "NO_RECAPTCHA", so the wrapped call still goes ahead.
        if (!tasks.isSuccessful) {
            val exception = tasks.exception
            k0_2.i(exception)
            Log.e(
                "RecaptchaCallWrapper",
                "Failed to get Recaptcha token, error - " + exception?.message
                        + "\n\n Failing open with a fake token."
            )
            return handler.withToken("NO_RECAPTCHA")
        }
        // On success, the task result must be a String; any other type fails this cast.
        return handler.withToken(tasks.result as String)
    }

    override fun toString(): String {
        return when (wrappers) {
            18 -> {
                // Encodes the consents as "1" followed by one code for each ConsentType, in
                // declaration order, with an absent entry written as UNSET's code. Tags other than
                // 18 use the default Object string.
                val builder = StringBuilder("1")
                for (type in ConsentType.values()) {
                    var source = (data as EnumMap<*, *>)[type] as ConsentSource?
                    if (source == null) {
                        source = ConsentSource.UNSET
                    }
                    builder.append(source.code)
                }
                builder.toString()
            }
            else -> super.toString()
        }
    }

    override fun onAppCheckTokenChanged(token: String?) {
        val repo = data as Repo
        repo.operationLogger.debug(null, "App check token changed, triggering app check token refresh")
        val connection = repo.connection
        connection.logger.debug(null, "App check token refreshed.")
        // The new token is stored in every case, but it is sent only while connected; when
        // disconnected, this method sends nothing.
        connection.appCheckToken = token
        if (connection.isConnected()) {
            // A non-null token is sent at once. A null token instead sends "unappcheck" with an
            // empty map, after asserting that the connection is still up and the token is cleared.
            if (token != null) {
                connection.sendAppCheckToken(false)
                return
            }
            Helpers.hardAssert(connection.isConnected(), "Must be connected to send unauth.")
            Helpers.hardAssert(connection.appCheckToken == null, "App check token must not be set.")
            connection.sendAction("unappcheck", false, Collections.EMPTY_MAP, null)
        }
    }

    override fun getWebViewFeatures(): Array<String> {
        // Passes the feature names straight through, with no boundary conversion, since the result
        // is a plain string array.
        return (data as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    override fun onCancelled(error: DatabaseError) {
        (data as ChatsViewModel).errors.k("Chats sync failed: " + error.message)
    }

    override fun zza(i: Int, j: Long) {
        // j is a start time in milliseconds, so a request started 1000 ms ago reports 1000; zzb
        // below does the same and also forwards str.
        val elapsed = System.currentTimeMillis() - j
        (data as RequestMonitor).timingListener.zzb(i, elapsed)
    }

    override fun zzb(i: Int, j: Long, str: String?) {
        val elapsed = System.currentTimeMillis() - j
        (data as RequestMonitor).timingListener.zzf(i, elapsed, str)
    }

    override fun onCloseMenu(menu: MenuBuilder, z: Boolean) {
        // Closing a submenu closes the whole menu tree from its root, and the callback still
        // receives the submenu that was closed.
        if (menu is SubMenuBuilder) {
            menu.parentMenu.getRootMenu().close(false)
        }
        val callback = (data as ActionMenuPresenter).callback
        if (callback != null) {
            callback.onCloseMenu(menu, z)
        }
    }

    override fun zza(type: ImageView.ScaleType?) {
        val adDelegate: zzbim? = (data as NativeAdView).b
        // The call is skipped when there is no remote delegate or no scale type. The type is
        // wrapped in an ObjectWrapper for the remote call, and a RemoteException is logged rather
        // than rethrown.
        if (adDelegate != null && type != null) {
            try {
                adDelegate.zzdG(ObjectWrapper(type))
                return
            } catch (e: RemoteException) {
                AdLogger.error("Unable to call setMediaViewImageScaleType on delegate", e)
                return
            }
        }
    }
}
