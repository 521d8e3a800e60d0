/*
 * Reads this fragment's arguments lazily. Kind 0 returns the required KEY_MISSION Mission and
 * throws if it is missing; any other kind returns KEY_IS_PREVIEW, which defaults to false.
 */
package app.barcode

import io.pelsalor.lib.mission.data.Mission

class MissionArgLoader(private val owner: MissionBarcodeFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> com.bumptech.glide.d_2.V(
                owner.requireArguments(),
                "KEY_MISSION", Mission::class.java
            )!! as Mission;
            else -> owner.requireArguments().getBoolean("KEY_IS_PREVIEW", false)
        }
    }
}
