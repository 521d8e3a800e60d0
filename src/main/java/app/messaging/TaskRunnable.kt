/*
 * Packs a deferred action into a Runnable: the constructor stores a payload and an integer kind,
 * and run() picks the branch for that kind, casts the payload to the type that branch expects and
 * calls into it. The kind and the payload have to match, because a payload of another type makes
 * the cast throw ClassCastException when run() executes. Kinds 0 through 28 each have a branch,
 * and any other value falls to the last one. Some branches take a lock or check a state before
 * acting, and some clear a field after use so that running again does nothing.
 */
package app.messaging

import activity.ComponentHost
import activity.ScheduledRunnable
import analysis.CallbackHolder
import analysis.DeferredWork
import analysis.FrameAnalyzer
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.functions.NullaryFunction
import app.mission.ui.MissionStepFragment
import app.token.ComponentBuilder
import com.bumptech.glide.d_2
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.google.android.material.timepicker.e_2
import com.google.firebase.storage.q_2
import common.ValueHolder
import endicon.ClearEndIcon
import endicon.DropdownEndIcon
import execution.ScheduledAction
import futures.CancellableFuture
import futures.FutureCompleter
import io.pelsalor.lib.mission.fragment.MissionFragment
import io.pelsalor.lib.mission.fragment.barcode.MissionBarcodeAddFragment
import io.pelsalor.superalarm.fragment.AlreadyAwakeVerificationFragment
import io.pelsalor.superalarm.fragment.SelectRingtoneFragment
import io.pelsalor.superalarm.fragment.WakeUpCheckFragment
import java.util.ArrayDeque
import java.util.concurrent.ScheduledFuture
import layout.StateBinding
import motion.MotionContainer
import motion.TransitionTask
import pool.IncludedLayoutBinding
import push.IntentTask
import push.OverlayPermissionBinding
import scheduling.WorkScheduler
import tasks.DeferredCall

// Runs one of several deferred actions on the payload, chosen by kind.
class TaskRunnable(@JvmField val payload: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            28 -> {
                val state = payload as ValueHolder
                // Iteration holds the deque's monitor, so writers that lock the same deque cannot
                // change it while it is being joined.
                synchronized(state.fourth as ArrayDeque<*>) {
                    val editor = (state.first as SharedPreferences).edit()
                    val key = state.second as String
                    // Every entry is followed by the separator, including the last one.
                    val builder = StringBuilder()
                    // For example, entries "a" and "b" with separator "," are stored as "a,b,".
                    for (s in state.fourth as ArrayDeque<*>) {
                        builder.append(s as String)
                        builder.append(state.third as String)
                    }
                    // commit() writes synchronously and runs while the deque lock is still held.
                    editor.putString(key, builder.toString()).commit()
                }
            }
            27 -> (payload as FutureCompleter).complete(null)
            26 -> (payload as ScheduledFuture<*>).cancel(true)
            25 -> (payload as IncludedLayoutBinding).applyFraction(8f / 255)
            24 -> d_2.R(payload as MissionBarcodeAddFragment).q()
            23 -> (payload as MissionStepFragment).viewModel.proceedAfterDelay()
            22 -> (payload as NullaryFunction).invoke()
            21 -> (payload as MissionFragment).missionViewModel.continueAfterDelay()
            20 -> (payload as CarouselLayoutManager).s0()
            19 -> (payload as CancellableFuture).cancel(true)
            18 -> {
                val bo = (payload as StateBinding)
                // The reset happens only when the container reports state 9; in any other state
                // this kind does nothing.
                if ((bo.container as MotionContainer).state == 9) {
                    (bo.container as MotionContainer).resetTransition()
                }
            }
            17 -> {
                val bo = (payload as TransitionTask)
                // The transition is applied, with false, only when the container's state is 4.
                if (bo.container.state == 4) {
                    bo.container.applyTransition(false)
                }
            }
            16 -> {
                val bo = (payload as q_2)
                try {
                    bo.j()
                }
                finally {
                    bo.a()
                }
            }
            15 -> (payload as e_2).p()
            14 -> (payload as TextInputLayout).d.requestLayout()
            13 -> {
                val bo = (payload as DropdownEndIcon)
                // The popup state is read once, so the checked state and popupShown cannot
                // disagree.
                val popupShowing = bo.dropdownView.isPopupShowing
                bo.setChecked(popupShowing)
                bo.popupShown = popupShowing
            }
            12 -> (payload as ClearEndIcon).updateState(true)
            11 -> {
                val state = (payload as OverlayPermissionBinding)
                (state.dispatcher as WorkScheduler).post(DeferredCall(state, 13))
            }
            10 -> (payload as ScheduledAction).perform()
            9  -> (payload as CallbackHolder).callback as ComponentBuilder
            8  -> ComponentHost.runDeferred(payload as ComponentHost)
            // If pendingRunnable.run() throws, the field is not cleared.
            7  -> with(payload as ScheduledRunnable) { pendingRunnable?.run(); pendingRunnable = null }
            6  -> (payload as DeferredWork).flush()
            5  -> {
                val bo = (payload as FrameAnalyzer)
                synchronized(bo.lock) {
                    // The branch works under the analyzer's lock, so analyze() also runs while
                    // that lock is held.
                    bo.postedFrame = null
                    val e = bo.cachedFrame
                    if (e != null) {
                        // The cached frame is cleared before it is analyzed, so each frame taken
                        // here is analyzed once.
                        bo.cachedFrame = null
                        bo.analyze(e)
                    }
                }
            }
            4  -> {
                with(payload as ProcessLifecycleOwner) {
                    // ON_PAUSE is dispatched only when no component is resumed, and firstResume is
                    // set at that point.
                    if (resumedCounter == 0) {
                        firstResume = true
                        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                    }
                    // ON_STOP also needs firstResume to be set, so when both counters are zero,
                    // pause is dispatched before stop. The flag can also be left set by an earlier
                    // run.
                    if (startedCounter == 0 && firstResume) {
                        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                        firstStart = true
                    }
                }
            }
            // A null binding makes this kind do nothing.
            3  -> (payload as WakeUpCheckFragment).binding?.let { (it.alarmAgainSoon as MaterialTextView).visibility = View.VISIBLE }

            2  -> (payload as SelectRingtoneFragment).apply {
                refreshSelection()
                ringtoneAdapter.d()
                // binding!! throws NullPointerException when the binding is null.
                binding!!.tabList.N()
            }
            1  -> (payload as AlreadyAwakeVerificationFragment).viewModel.verifyAfterDelay()
            0  -> {
                with(payload as PendingCompletion) {
                    // The completer is completed at most once; after that the field is null, and a
                    // repeated run skips it.
                    completer?.let {
                        it.complete(null)
                        completer = null
                    }
                }
            }
            else -> (payload as IntentTask).let {
                // This branch handles every kind outside 0 to 28. trySetResult does not throw if
                // the task was already completed.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + it.intent.action + " finishing.")
                it.completion.trySetResult(null)
            }
        }
    }
}
