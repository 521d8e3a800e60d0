/*
 * Suppliers for MissionFragment. Types 0 and 1 clear requestFinishMission and return Unit. Types 2
 * to 4 read the arguments that openMissionScreen puts into the bundle.
 */
package app.mission.ui

import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.lib.mission.fragment.MissionFragment

class MissionArgsSupplier(private val fragment: MissionFragment, private val type: Int): () -> Any? {
    override fun invoke(): Any? {
        when (type) {
            0, 1 -> fragment.navViewModel.requestFinishMission.value = null
            // The !! makes a missing KEY_MISSION throw NullPointerException.
            2 -> return com.bumptech.glide.d_2.V(fragment.requireArguments(), "KEY_MISSION", Mission::class.java)!! as Mission
            // A missing flag counts as not preview here, and as last mission in the branch below.
            3 -> return fragment.requireArguments().getBoolean("KEY_IS_PREVIEW", false)
            else -> return fragment.requireArguments().getBoolean("KEY_IS_LAST_MISSION", true)
        }
        return Unit
    }
}
