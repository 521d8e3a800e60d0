/*
 * Produces values for MathMissionFragment by mode. Mode 0 gets a non-null Mission from d_2.V,
 * using the arguments and KEY_MISSION. Mode 1 builds the ten digit buttons from the binding in
 * order 0 to 9 and needs a live binding. Any other mode calls viewModel.invalidMission.
 */
package app.mission.ui

import com.bumptech.glide.d_2
import io.pelsalor.lib.mission.data.Mission

class MathMissionLambda(val that: MathMissionFragment, val method: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when (method) {
            0 -> d_2.V(that.requireArguments(), "KEY_MISSION", Mission::class.java)!!
            1 -> arrayOf(
                that.binding!!.numberButton0,
                that.binding!!.numberButton1,
                that.binding!!.numberButton2,
                that.binding!!.numberButton3,
                that.binding!!.numberButton4,
                that.binding!!.numberButton5,
                that.binding!!.numberButton6,
                that.binding!!.numberButton7,
                that.binding!!.numberButton8,
                that.binding!!.numberButton9
            )

            2 -> that.viewModel.invalidMission()
            else -> that.viewModel.invalidMission()
        }
    }

}
