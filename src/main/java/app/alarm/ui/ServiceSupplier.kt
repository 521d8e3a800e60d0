/*
 * Creates one object on demand, picked by type: animation helpers, Balloon values, a map from
 * mission names to CacheRequest values, a main-thread Handler, single-thread executors, ML Kit
 * barcode and image-labeling clients, a wrapped uncaught-exception handler, or a check on a stored
 * preference. Nothing is cached in this class, so each invoke repeats the work. The default branch
 * returns true when first_installed_version is missing, and so read as -1, or is at most 14999.
 */
@file:OptIn(com.skydoves.balloon.annotations.InternalBalloonApi::class)
package app.alarm.ui

import android.os.Handler
import android.os.Looper
import app.alarm.AnimatorLifecycleObserver
import yj.CacheRequest
import com.google.android.gms.internal.mlkit_vision_barcode.zzxa
import com.google.android.gms.internal.mlkit_vision_label_bundled.zznt
import com.google.android.gms.internal.mlkit_vision_label_bundled.zznv
import com.google.android.gms.internal.mlkit_vision_label_bundled.zznw
import com.google.android.gms.internal.mlkit_vision_label_bundled.zztg
import com.skydoves.balloon.Balloon
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import v2.AnimatedView

class ServiceSupplier(val type: Int) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> AnimatorLifecycleObserver(AnimatedView())
            1 -> Balloon.i()
            2 -> Balloon.o()
            3 -> Balloon.k()
            // The keys are upper-case mission names, so a lookup with any name outside these seven
            // returns null.
            4 -> mapOf(
                "BARCODE" to CacheRequest.BARCODE_MISSION,
                "MATH" to CacheRequest.MATH_MISSION,
                "MEMORY" to CacheRequest.MEMORY_MISSION,
                "OBJECT" to CacheRequest.OBJECT_SCAN_MISSION,
                "SHAKE" to CacheRequest.SHAKE_MISSION,
                "STEP" to CacheRequest.STEP_MISSION,
                "TYPING" to CacheRequest.TYPING_MISSION,
            )
            // The handler is bound to the main looper, so code can post work to the main thread
            // from any thread.
            5 -> Handler(Looper.getMainLooper())
            // A new executor is made on every invoke, and the same holds for type 8.
            6 -> Executors.newSingleThreadExecutor()
            7 -> {
                // Barcode scanner built through the ML Kit component registry
                val options = ih.b_2(0)
                // The registry component gives both the delegate for these options and the
                // executor; the library name passed to zzxa.zzb depends on mh.a_2.c().
                val factory = gh.h_2.c().a(mh.c_2::class.java) as mh.c_2
                val delegate = factory.a.get(options) as mh.g_2
                val executor = factory.b.a.get() as Executor
                val libraryInfo = zzxa.zzb(
                    if (mh.a_2.c()) "barcode-scanning" else "play-services-mlkit-barcode-scanning"
                )
                mh.d_2(options, delegate, executor, libraryInfo)
            }
            8 -> Executors.newSingleThreadExecutor()
            9 -> {
                // On-device image labeler built through the ML Kit component registry
                val options = qh.b_2.b
                // The registry lookup is done while holding the lock on oh.d_2's class, so
                // concurrent callers cannot run it at the same moment.
                val registrar = synchronized(oh.d_2::class.java) {
                    gh.h_2.c().a(oh.d_2::class.java) as oh.d_2
                }
                val provider = registrar.a.get(qh.b_2::class.java) as zf.b_2
                com.google.android.gms.common.internal.k0_2.i(provider)
                val labelerFactory = provider.get() as rh.a_2
                // A creation event with TYPE_THICK feature info is logged before the detector is
                // created.
                val featureInfo = zznw()
                featureInfo.zze(zznt.TYPE_THICK)
                val logEvent = zztg.zzg(featureInfo, 1)
                labelerFactory.c.zzd(logEvent, zznv.ON_DEVICE_IMAGE_LABEL_CREATE)
                val detector = labelerFactory.a.get(options) as gh.f_2
                val executor = labelerFactory.b.a.get() as Executor
                sh.a_2(detector, executor)
            }
            10 -> {
                // Only an existing default handler gets wrapped; if none is set, nothing changes
                // and true is still returned. Each call wraps whatever handler is current, so two
                // calls nest two wrappers.
                val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                if (defaultHandler != null) {
                    Thread.setDefaultUncaughtExceptionHandler(vh.i(defaultHandler, 1))
                }
                true
            }
            11 -> AnimatedView()
            // Type 12 returns Unit, and the default branch then compares the stored long with
            // 14999: 15000 gives false and a missing value gives true.
            12 -> Unit
            else -> com.bumptech.glide.d_2.d.getLong("first_installed_version", -1L) <= 14999L
        }
    }
}
