/*
 * Implements several unrelated interfaces on one class whose behaviour is chosen by an integer
 * type. It supplies elapsed realtime and builds a cleaner served by a daemon thread. It also picks
 * a module version, preferring local over remote, and returns measurement flag values keyed by
 * type. It opens media extractors and retrievers from a ParcelFileDescriptor. The shared companion
 * instances and the mission time limit are static and shared by all callers.
 */
package heartbeat

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.os.SystemClock

import cleanup.Cleaner
import cleanup.CleanupReference
import cleanup.CleanupTask

import com.google.android.gms.internal.measurement.zzos
import com.google.android.gms.internal.measurement.zzov
import com.google.android.gms.internal.measurement.zzpb
import com.google.android.gms.internal.measurement.zzph
import com.google.android.gms.internal.measurement.zzpq
import com.google.android.gms.internal.measurement.zzqr
import com.google.android.gms.internal.measurement.zzra
import com.google.android.gms.internal.measurement.zzrd
import com.google.android.gms.internal.measurement.zzrj
import com.google.android.gms.internal.measurement.zzrs

import components.ComponentContainer
import components.ComponentFactory

import flags.FlagSupplier

import info.InfoKey
import info.ViewHolderInfo

import java.io.IOException

import media.MediaInitializer

import merging.InfoResolver

import reward.Reward

import support.SelectionResult
import support.VersionPolicy
import support.VersionProvider

import tasks.QueueRunnable

import timing.Clock

class MediaServiceFactory(@JvmField val type: Int): Clock, MediaInitializer, VersionPolicy, ComponentFactory, Reward, InfoResolver, FlagSupplier {

    /**
     * The no-argument form uses type 5, which get() does not list, so it falls back to the default
     * flag.
     */
    constructor(): this(5)

    companion object {
        // Volatile, so a value written on one thread is seen by readers on other threads.
        @Volatile
        @JvmField
        var defaultInstance: MediaServiceFactory? = null

        @JvmField
        var sharedInstance: MediaServiceFactory? = null

        // The limit is stored in seconds and returned in milliseconds: the default of 30 gives
        // 30000.
        @JvmStatic
        val missionTimeLimit: Long get() = com.bumptech.glide.d_2.d.getInt("mission_time_limit", 30) * 1000L
    }


    override fun elapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }


    /**
     * The cleanup task is registered in the cleaner's own reference list. The daemon thread drains
     * the cleaner's queue and does not keep the process alive.
     */
    override fun create(container: ComponentContainer): Any {
        val cleaner = Cleaner()
        val task = CleanupTask(0)
        val queue = cleaner.queue
        val references = cleaner.references
        references.add(CleanupReference(cleaner, queue, references, task))
        val runnable = QueueRunnable(5, queue, references)
        // Daemon thread that processes the cleaner's reference queue
        val thread = Thread(runnable, "MlKitCleaner")
        thread.isDaemon = true
        thread.start()
        return cleaner
    }


    override fun getType(): String {
       return ""
    }

    override fun getAmount(): Int {
       return 1
    }


    /**
     * Never resolves anything; always returns null.
     */
    override fun resolve(
        key: InfoKey,
        info: ViewHolderInfo,
        flag: Boolean
    ): ViewHolderInfo? {
        return null
    }


    /**
     * A non-zero local version wins with selection -1, and the remote version is not queried.
     * Otherwise a non-zero remote version gives selection 1. If both are 0, the selection keeps
     * SelectionResult's initial value.
     */
    override fun selectModule(context: Context, name: String, versions: VersionProvider): SelectionResult {
        val result = SelectionResult()
        result.localVersion = versions.getLocalVersion(context, name)
        if (result.localVersion != 0) {
            result.selection = -1
            return result
        }
        result.remoteVersion = versions.getRemoteVersion(context, name, true)
        if (result.remoteVersion != 0) {
            result.selection = 1
        }
        return result
    }


    /**
     * Types 18 to 28 each map to one flag; type 23 returns its value converted to Int. Any other
     * type, including the default 5, returns zzpb.zzz().
     */
    override fun get(): Any {
        when (this.type) {
            18 -> {
                return zzpq.zzc()
            }
            19 -> {
                return zzrs.zzb()
            }
            20 -> {
                return zzrd.zzc()
            }
            21 -> {
                return zzrj.zzf()
            }
            22 -> {
                return zzos.zzb()
            }
            23 -> {
                return zzpb.zzW().toInt()
            }
            24 -> {
                return zzra.zzc()
            }
            25 -> {
                return zzph.zzb()
            }
            26 -> {
                return zzov.zzc()
            }
            27 -> {
                return zzqr.zzi()
            }
            28 -> {
                return zzpb.zzal()
            }
        }
        return zzpb.zzz()
    }

    /**
     * The source must be a ParcelFileDescriptor, or the cast throws ClassCastException.
     */
    @Throws(IOException::class)
    override fun initializeExtractor(extractor: MediaExtractor, source: Any) {
        extractor.setDataSource((source as ParcelFileDescriptor).getFileDescriptor())
    }


    override fun initializeRetriever(retriever: MediaMetadataRetriever, source: Any) {
        retriever.setDataSource((source as ParcelFileDescriptor).getFileDescriptor())
    }


}
