/*
 * Suppliers that derive ShakeMissionFragment's shake data in steps: the Mission from the
 * arguments, then the ExtraShake parsed from that mission's extra, then the shaker entry that
 * ExtraShake names.
 */
package app.mission.ui

import io.pelsalor.lib.mission.data.ExtraShake
import io.pelsalor.lib.mission.data.Mission
import util.MissionUtils

class MissionDataSupplier(private val fragment: ShakeMissionFragment, private val type: Int): () -> Any? {
    override fun invoke(): Any? {
        when (type) {
            0 -> {


                return com.bumptech.glide.d_2.V(fragment.requireArguments(), "KEY_MISSION", Mission::class.java)!! as Mission
            }
            1 -> {


                return ExtraShake.fromExtra(fragment.mission.extra)
            }
            else -> {


                val shaker = fragment.extraShake.shaker

                    // An id not found in MissionUtils.shakers falls back to the first entry, so
                    // the list must not be empty.
                    return MissionUtils.shakers.firstOrNull { it.id == shaker }
                        ?: MissionUtils.shakers[0]

            }
        }

    }
}
