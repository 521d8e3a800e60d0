/*
 * Runnables for ShakeMissionFragment. Type 0 pauses the shake sound and rewinds it to zero, so the
 * next start plays from the beginning. Any other type marks the mission state complete.
 */
package app.mission.ui

class ShakeMediaRunnable(private val fragment: ShakeMissionFragment, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                fragment.shakeMediaPlayer
                    .pause()
                fragment.shakeMediaPlayer
                    .seekTo(0)
            }
            else -> fragment.missionStateViewModel.complete()
        }
    }
}
