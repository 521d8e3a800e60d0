/*
 * Minus and plus buttons for the shake count. Type 0 subtracts 10 and any other type adds 10; for
 * example, 30 becomes 20 or 40. Nothing changes while shake holds null, but the animation restarts
 * either way.
 */
package app.mission.ui

import android.view.View
import io.pelsalor.lib.mission.fragment.MissionShakeConfigFragment

class ShakeCountClickListener(private val fragment: MissionShakeConfigFragment, private val type: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                fragment.shake.value?.let { fragment.mutableShake.value = it.copy(shakeCount = it.shakeCount - 10) }
                fragment.startAnimation()
            }
            else -> {
                fragment.shake.value?.let { fragment.mutableShake.value = it.copy(shakeCount = it.shakeCount + 10) }
                fragment.startAnimation()
            }
        }
    }
}
