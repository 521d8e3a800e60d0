/*
 * Implements several unrelated host interfaces in one class, using the integer kind to choose
 * behaviour. Only create and get switch on kind; every other override ignores it. The secondary
 * constructors fix kind at 16 or 14 and keep none of their arguments. The remaining methods
 * delegate straight to platform or helper calls: link opening, media setup from ByteBuffers, the
 * clock and module version lookup.
 */
package app.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import com.google.android.gms.internal.measurement.zzpb
import com.google.android.gms.internal.measurement.zzph
import com.google.android.gms.internal.measurement.zzpn
import com.google.android.gms.internal.measurement.zzql
import com.google.android.gms.internal.measurement.zzqr
import com.google.android.gms.internal.measurement.zzqu
import com.google.android.gms.internal.measurement.zzrj
import components.ComponentContainer
import components.ComponentFactory
import components.Qualified
import dynamite.ModuleVersions
import dynamite.VersionLookup
import info.InfoService
import java.io.IOException
import java.nio.ByteBuffer
import java.util.UUID
import linking.LinkResolver
import lookup.KeyLookup
import measurement.FlagSupplier
import measurement.LocalVersionSource
import measurement.ServiceHost
import media.ByteBufferDataSource
import media.MediaInitializer
import nav.NavBackStackEntry
import nav.NavDestination
import nav.NavViewModelStoreProvider
import sources.InfoSource
import sources.InfoSourceSet
import support.HostCallback
import time.MillisClock

class DefaultLinkResolver(@JvmField val kind: Int) : MediaInitializer, VersionLookup, ComponentFactory, LinkResolver,
    KeyLookup, MillisClock, LocalVersionSource, FlagSupplier {

    constructor(context: Context) : this(16) {
        context.applicationContext
    }

    constructor(host: ServiceHost, callback: HostCallback) : this(14)

    companion object {
        @JvmStatic
        fun createEntry(
            context: Context?,
            destination: NavDestination,
            args: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModelStoreOwner: NavViewModelStoreProvider?
        ): NavBackStackEntry {
            // Each entry gets a fresh random UUID string as its id, so two entries for the same
            // destination and args stay distinct. The last argument is passed as null.
            val id = UUID.randomUUID().toString()
            return NavBackStackEntry(context, destination, args, hostLifecycleState, viewModelStoreOwner, id, null)
        }
    }

    override fun remoteVersion(context: Context, moduleId: String, flag: Boolean): Int {
        return ModuleVersions.remoteVersion(context, moduleId, flag)
    }

    // Kind 9 builds the set of sources, every other kind a single source
    override fun create(container: ComponentContainer): Any {
        return when (kind) {
            9 -> {
                // Sources are looked up by the qualified InfoSource type and gathered as a set,
                // which InfoSourceSet wraps.
                val qualified = Qualified.of(InfoSource::class.java)
                val sources = container.setOf(qualified)
                InfoSourceSet(sources)
            }
            else -> InfoSource(container.getProvider(InfoService::class.java))
        }
    }

    override fun resolve(view: View, url: String) {
        var uri: Uri = Uri.parse(url)
        // A URL with no scheme gets https, so the VIEW intent has a scheme to resolve against. An
        // explicit scheme is kept as it is.
        if (TextUtils.isEmpty(uri.scheme)) {
            uri = uri.buildUpon().scheme("https").build()
        }
        val context: Context = view.context
        val intent = Intent("android.intent.action.VIEW", uri)
        // The app's package name is sent under the standard browser application id extra.
        intent.putExtra("com.android.browser.application_id", context.packageName)
        // When no activity handles the intent, the exception is caught and only logged, so opening
        // a link does not crash the view.
        try {
            context.startActivity(intent)
        } catch (ignored: ActivityNotFoundException) {
            Log.w("LinkResolverDef", "Actvity was not found for the link: '$url'")
        }
    }

    override fun find(key: String?, fallback: String?): String? {
        // Returns null for every key and ignores the fallback.
        return null
    }

    @Throws(IOException::class)
    override fun initExtractor(extractor: MediaExtractor, source: Any?) {
        // The source must be a ByteBuffer. Any other type throws ClassCastException before the
        // extractor is touched.
        val buffer = source as ByteBuffer
        extractor.setDataSource(ByteBufferDataSource(buffer))
    }

    override fun initRetriever(retriever: MediaMetadataRetriever, source: Any?) {
        val buffer = source as ByteBuffer
        // Same cast rule as initExtractor: a non-ByteBuffer source throws before the retriever is
        // touched.
        retriever.setDataSource(ByteBufferDataSource(buffer))
    }

    override fun millis(): Long {
        // Wall-clock milliseconds since the epoch, which can jump if the device time is changed.
        return System.currentTimeMillis()
    }

    override fun localVersion(context: Context, moduleId: String): Int {
        return ModuleVersions.localVersion(context, moduleId)
    }

    override fun get(): Any? {
        // Kinds 19 to 28 each select one accessor. Kinds 21, 26 and 27 are converted with toInt(),
        // and any other kind falls back to zzpb.zzH().
        return when (kind) {
            19 -> zzql.zzb()
            20 -> zzpn.zzd()
            21 -> zzpb.zzS().toInt()
            22 -> zzrj.zzc()
            23 -> zzqr.zzc()
            24 -> zzqu.zzb()
            25 -> zzph.zzd()
            26 -> zzpb.zzV().toInt()
            27 -> zzpb.zzY().toInt()
            28 -> zzpb.zzar()
            else -> zzpb.zzH()
        }
    }
}
