/*
 * Runs one of thirteen effects in a coroutine, selected by index, with target cast to the type
 * that branch expects. Most branches wait a fixed delay and then act on a fragment or view model,
 * such as showing a membership sheet, advancing a typing sentence, reporting a chat timeout or
 * syncing a switch. Other branches compute the app's storage size, combine two Tasks, or tell
 * session subscribers about a new session id. Indexes 7 and 9 return what their last call gives,
 * the other branches return Unit, and any index other than 0 to 11 falls through to the power-off
 * guard branch after the when.
 */
package app.alarm.ui

import analytics.Analytics
import android.app.usage.StorageStatsManager
import android.os.storage.StorageManager
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.gms.tasks.Tasks
import com.google.android.material.materialswitch.MaterialSwitch
import content.ContentLoading
import content.ContentViewModel
import io.pelsalor.lib.mission.widget.TypingInputView
import io.pelsalor.lib.pm.fragment.OverlayPermissionFragment
import io.pelsalor.lib.pog.fragment.PowerOffGuardFragment
import io.pelsalor.lib.sc.fragment.ChatsFragment
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.fragment.AlarmsFragment
import io.pelsalor.superalarm.onboarding.FirstTimeGreetingsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.membership.MembershipUpgradeSheet
import ui.guide.AppSizeLabelUpdate
import di.AlarmActivityProvider
import storage.MissionStorageBlock
import typing.TypingMissionFragment

class UiEffectCoroutine(
    private val target: Any?,
    private val index: Int,
) : suspend (CoroutineScope) -> Any? {
    /** The continuation argument of the launch sites is not kept. */
    constructor(target: Any?, continuation: Any?, index: Int) : this(target, index)

    override suspend fun invoke(p1: CoroutineScope): Any? {
        when (index) {
            0 -> {
                // delay can be cancelled; a cancelled wait skips both the timestamp and the sheet.
                delay(500L)
                val nowMillis = System.currentTimeMillis()
                val prefs = com.bumptech.glide.d_2.d
                // The time is stored before the sheet is shown; apply() writes it in the
                // background.
                prefs.edit().putLong("last_paywall_shown_time_after_alarm_edit", nowMillis).apply()
                val fragmentManager = (target as AlarmsFragment).parentFragmentManager
                MembershipUpgradeSheet().show(fragmentManager, "MembershipUpgradeSheetFragment")
                return Unit
            }
            1 -> {
                delay(1_000L)
                Analytics.logEvent("onboarding_greetings_completed")
                com.bumptech.glide.d_2.R(target as FirstTimeGreetingsFragment).q()
                return Unit
            }
            2 -> {
                // Waits one minute; if the coroutine is cancelled first, the provider is never
                // invoked.
                delay(60_000L)
                (target as AlarmActivityProvider).invoke()
                return Unit
            }
            3 -> {
                val fragmentRef = target as TypingMissionFragment
                // Input is disabled and the sentence is marked completed before the 300 ms pause,
                // and only then is the next sentence shown.
                val binding = fragmentRef.binding!!
                (binding.input as TypingInputView).setEnabled(false)
                fragmentRef.sentenceViewModel.value.onSentenceCompleted()
                delay(300L)
                fragmentRef.sentenceViewModel.value.showNextSentence()
                return Unit
            }
            4 -> {
                val missionList = target as List<*>
                hm.f0_2.f(MissionStorageBlock(missionList, 1))
                return Unit
            }
            5 -> {
                val viewModelRef = target as ContentViewModel
                // ContentLoading is given to uiState before refresh starts.
                viewModelRef.uiState.k(ContentLoading)
                ContentViewModel.refresh(viewModelRef)
                return Unit
            }
            6 -> {
                val fragmentRef = target as ChatsFragment
                val chatsViewModel = fragmentRef.viewModel
                delay(5_000L)
                // Neither source has answered after the wait: report a network problem
                if (!chatsViewModel.chats.isInitialized && !chatsViewModel.loading.isInitialized) {
                    val errorMessage = fragmentRef.getString(R.string.sc_error_details_network)
                    fragmentRef.showError(errorMessage)
                }
                return Unit
            }
            7 -> {
                val fileSource = (target as n5.a_2).a
                return fileSource.c()
            }
            8 -> {
                val fragmentRef = target as OverlayPermissionFragment
                val storageStatsManager = ContextCompat.getSystemService(
                    fragmentRef.Y(),
                    StorageStatsManager::class.java
                )
                // App size in MB, 28 MB when the storage stats service is unavailable
                var totalMb = 28.0
                if (storageStatsManager != null) {
                    val stats = storageStatsManager.queryStatsForUid(
                        StorageManager.UUID_DEFAULT,
                        android.os.Process.myUid()
                    )
                    val totalBytes = stats.appBytes + stats.cacheBytes + stats.dataBytes
                    // 1,048,576 is 1024 × 1024, so for example 52,428,800 bytes gives 50.0 MB.
                    totalMb = totalBytes.toDouble() / 1_048_576.0
                }
                // The size is computed on the calling dispatcher, and the label update is switched
                // to the main thread.
                withContext(Dispatchers.Main, AppSizeLabelUpdate(fragmentRef, totalMb))
                return Unit
            }
            9 -> {
                val fragmentRef = target as kg.c_2
                val firstTask = fragmentRef.d.b()
                val secondTask = fragmentRef.e.b()
                // whenAllComplete finishes once both tasks end, whether they succeed or fail, and
                // the continuation runs on the executor c.
                val task = Tasks.whenAllComplete(firstTask, secondTask)
                    .continueWithTask(fragmentRef.c, b9.b_2(fragmentRef, firstTask, secondTask, 6))
                return f0.g_2.c(task)
            }
            10 -> {
                val notificationRef = target as qg.h0_2
                notificationRef.d.t(i2.w_2(notificationRef, 1))
                return Unit
            }
            11 -> {
                val result = rg.c_2.a_3.b()
                val sessionId = target as String
                // Tell every subscriber about the new session
                for (subscriber in (result as Map<*, *>).values) {
                    subscriber as le.i
                    val sessionDetails = rg.e_2(sessionId)
                    val message = "App Quality Sessions session changed: $sessionDetails"
                    // 3 is Log.DEBUG, so this message is written only when debug logging is
                    // enabled for that tag; the later Log.d always runs.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", message, null)
                    }
                    val sessionState = subscriber.b
                    // The id is compared under the lock, so a repeated id causes no le.h_2.a call
                    // and concurrent updates cannot both apply it.
                    synchronized(sessionState) {
                        if (sessionState.c != sessionId) {
                            le.h_2.a(sessionState.a, sessionState.b, sessionId)
                            sessionState.c = sessionId
                        }
                    }
                    Log.d("SessionLifecycleClient", "Notified " + rg.d_2.CRASHLYTICS + " of new session " + sessionId)
                }
                return Unit
            }
        }
        // Reached only for an index outside 0 to 11.
        val fragmentRef = target as PowerOffGuardFragment
        delay(200L)
        // The binding is read after the 200 ms wait, and the switch is set to match
        // isGuardEnabled().
        val binding = fragmentRef.binding!!
        (binding.toggle as MaterialSwitch).setChecked(fragmentRef.isGuardEnabled())
        return Unit
    }
}
