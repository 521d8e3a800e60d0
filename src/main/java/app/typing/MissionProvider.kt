/*
 * Supplies TypingFragment's mission or its typing extra, chosen by kind. Kind 0 reads the
 * "KEY_MISSION" argument. Any other kind builds the extra from the already loaded mission.
 */
package app.typing

import io.pelsalor.lib.mission.data.ExtraTyping
import io.pelsalor.lib.mission.data.Mission

class MissionProvider(val fragment: TypingFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (this.kind) {
            0 -> {
                val mission = com.bumptech.glide.d_2.V(fragment.requireArguments(), "KEY_MISSION", Mission::class.java)
                // The !! throws when the lookup yields null, so a fragment without this argument
                // fails on first use of missionLazy.
                return mission!!
            }
            else -> {
                // Reading missionLazy here means the extra can only be built once the mission can
                // be.
                return ExtraTyping.Companion.fromExtra(fragment.missionLazy.value.extra)
            }
        }
    }
}
