/*
 * Produces values for MissionStepFragment on demand: mode 0 passes its arguments and the key
 * KEY_MISSION to d_2.V for a Mission and asserts the result is non-null; any other mode runs
 * missionHolder's extra through ExtraStep.fromExtra.
 */
package app.mission.ui

import com.bumptech.glide.d_2
import io.pelsalor.lib.mission.data.ExtraStep
import io.pelsalor.lib.mission.data.Mission

class ExtraMissionLambda(val that: MissionStepFragment, val method: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        return when (method) {
            0 -> d_2.V(that.requireArguments(), "KEY_MISSION", Mission::class.java)!!
            else -> ExtraStep.fromExtra(that.missionHolder.value.extra)
        }
    }

}
