/*
 * Packs several unrelated deferred actions into one Runnable chosen by kind, with index as the
 * single integer argument and target cast to the type that kind expects. Kind 1 turns a focus
 * change code into focus manager state and player notifications, 2 sends a listener event from a
 * player core, 5 closes capture session surfaces, and the rest forward index to a fragment list,
 * notifier, tracker or side sheet. A kind that does not match its target throws ClassCastException
 * when run.
 */
package app.typing

import analytics.ListenerEvent
import android.view.View
import camera2.CaptureSession
import capture.Logs
import capture.RequestTracker
import capture.SurfaceHandle
import com.google.android.material.sidesheet.SideSheetBehavior
import io.pelsalor.lib.mission.fragment.typing.MissionTypingConfigFragment
import media.StateNotifier
import player.FocusChangeListener
import player.PlayerCore

class DispatchRunnable(
    val index: Int,
    val kind: Int,
    val target: Any,
) : Runnable {
    /**
     * Fixes kind to 2, so running it takes the PlayerCore branch with index used as the slot
     * position.
     */
    constructor(core: PlayerCore, index: Int, flag: Boolean) : this(index, 2, core)

    override fun run() {
        when (kind) {
            0 ->
                (target as MissionTypingConfigFragment).binding!!.recyclerView.g0(index)

            1 ->
                (target as FocusChangeListener).manager.run {
                    // The callback is read once through let, so a null callback skips the player
                    // notification while the state change still happens.
                    fun notifyPlayer(state: Int, change: Int) {
                        callback?.let {
                            val player = it.player
                            player.applyFocusChange(state, change, player.isPlayRequested())
                        }
                    }

                    // -1 notifies the player, abandons focus and then sets state; -2 notifies
                    // before setting state; -3 only sets state; 1 sets state before notifying; any
                    // other code is only logged.
                    when (index) {
                        -3, -2 ->
                            if (index != -2) {
                                setState(4)
                            } else {
                                notifyPlayer(0, 1)
                                setState(3)
                            }
                        -1 -> {
                            notifyPlayer(-1, 2)
                            abandonFocus()
                            setState(1)
                        }
                        1 -> {
                            setState(2)
                            notifyPlayer(1, 1)
                        }

                        else -> Logs.warn(index, "Unknown focus change type: ", "AudioFocusManager")
                    }
                }

            2 ->
                (target as PlayerCore).run {
                    val collector = eventCollector
                    slots[index].type
                    collector.sendEvent(collector.currentEventTime(), 1033, ListenerEvent(10))
                }

            3 -> (target as StateNotifier).notifyState(index)

            4 -> (target as RequestTracker).run { clear(index) }

            5 -> (target as LinkedHashSet<CaptureSession>).apply {
                for (session: CaptureSession in this) {
                    if (index == 5) {
                        // The open check and the surface closing happen under each session's own
                        // lock, so code holding the same lock sees them as one step.
                        synchronized(session.lock) {
                            if (session.isOpen() && session.surfaces != null) {
                                session.log("Close DeferrableSurfaces for CameraDevice error.")
                                for (surface: Any in session.surfaces!!) {
                                    (surface as SurfaceHandle).close()
                                }
                            }
                        }
                    }
                }
            }

            else -> (target as SideSheetBehavior<*>).run {
                (p.get() as View?)?.also {
                    y(it, false, index)
                }
            }
        }
    }
}
