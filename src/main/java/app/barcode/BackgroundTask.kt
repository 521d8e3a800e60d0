/*
 * Runs one of three jobs chosen by kind, and each job expects its own payload type. Kind 1 deletes
 * a custom ringtone file, kind 0 runs a BarcodeAddResultTask, and any other kind starts ads
 * initialization for a LocalizedActivity. The payload is cast to the type its kind expects, so a
 * mismatched pair throws ClassCastException. The initialization path works as a small state
 * machine on AdsSettingManager: a guarded check decides whether this call is the one that starts
 * the work. Only that call registers the client callbacks and picks the thread that runs
 * startInitialization.
 */
package app.barcode

import ads.client.AdsClientRegistry
import ads.client.AdsSettingManager
import ads.client.InitializationCallback
import ads.client.InitializationRunnable
import ads.init.AdsContextHelper
import ads.util.AdsExecutors
import ads.util.AdsLog
import android.os.RemoteException
import app.consent.ConsentListener
import app.consent.ConsentManager
import app.ringtone.RingtoneRepositoryTask as LoadDataLambda
import com.google.android.gms.internal.ads.zzbeu
import com.google.android.gms.internal.ads.zzbgs
import com.google.android.gms.internal.ads.zzbrf
import di.LocalizedActivity
import io.pelsalor.superalarm.manager.RingtoneRepository
import kotlinx.coroutines.launch
import java.io.File

class BackgroundTask(private val kind: Int, private val payload: Any?) {
    operator fun invoke() {
        when (kind) {
            1 -> {
                val path = payload as String
                try {
                    val file = File(path)
                    // Only files inside RingtoneRepository.customRingtonesDir are deleted. A path
                    // elsewhere, a missing file or a null directory does nothing, and no
                    // RingtoneRepositoryTask is launched in those cases.
                    if (file.exists() && RingtoneRepository.customRingtonesDir != null && file.parentFile == RingtoneRepository.customRingtonesDir) {
                        file.delete()
                        RingtoneRepository.scope.launch(
                            block = LoadDataLambda(
                                2,
                                null,
                                5
                            )
                        )
                    }

                } catch (e: Exception) {// Ignore deletion errors
                }
            }

            0 -> (payload as BarcodeAddResultTask).invoke()
            else -> {
                val activity = payload as LocalizedActivity
                val listener = ConsentListener()
                val instance = AdsSettingManager.getInstance()
                // Under instance.lock, at most one caller moves the manager from idle to
                // initializing. A caller that finds it already initializing only queues its
                // listener. A caller that finds it initialized calls l(true) on
                // ConsentManager.liveData at once instead of waiting.
                val shouldRun = synchronized(instance.lock) {
                    if (instance.isInitializing) {
                        instance.listeners.add(listener)
                        false
                    } else if (instance.isInitialized) {
                        instance.getInitializationStatus()
                        ConsentManager.liveData.l(true)
                        false
                    } else {
                        instance.isInitializing = true
                        instance.listeners.add(listener)
                        true
                    }
                }
                if (shouldRun) {
                    // A RemoteException from client setup is logged and does not stop the steps
                    // after it, so the thread choice and the AdsContextHelper calls still run.
                    synchronized(instance.settingManagerLock) {
                        try {
                            instance.ensureClient(activity)
                            instance.client.zzp(InitializationCallback(instance))
                            instance.client.zzo(zzbrf())
                        } catch (e: RemoteException) {
                            AdsLog.error(
                                "MobileAdsSettingManager initialization failed",
                                e
                            )
                        }
                        zzbeu.zza(activity)
                        // The run block picks one place to start initialization, and return@run
                        // skips the rest. Both executor paths need the zzbeu.zzmh flag. zzbgs.zza
                        // selects the background executor and is checked before zzbgs.zzb, which
                        // selects initExecutor. If neither applies, initialization runs on this
                        // thread.
                        run {
                            if (zzbgs.zza.zze() as Boolean) {
                                if (AdsClientRegistry.instance.flags.zzd(zzbeu.zzmh) as Boolean) {
                                    AdsLog.debug("Initializing on bg thread")
                                    AdsExecutors.backgroundExecutor.execute(InitializationRunnable(instance, 1))
                                    return@run
                                }
                            }
                            if (zzbgs.zzb.zze() as Boolean) {
                                if (AdsClientRegistry.instance.flags.zzd(zzbeu.zzmh) as Boolean) {
                                    AdsExecutors.initExecutor.execute(InitializationRunnable(instance, 0))
                                    return@run
                                }
                            }
                            AdsLog.debug("Initializing on calling thread")
                            instance.startInitialization()
                        }
                        AdsContextHelper.prepare(activity)
                        activity.applicationContext
                        AdsContextHelper.prepare(activity)
                        activity.applicationContext
                        AdsContextHelper.prepare(activity)
                        activity.applicationContext
                    }
                }
            }
        }
    }
}
