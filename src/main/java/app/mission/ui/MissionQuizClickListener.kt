/*
 * Clicks on ShakeMissionFragment. Type 0 flips isToggled, treating null as false. Other types
 * reset the shakes before shaking starts again.
 */
package app.mission.ui

import android.view.View

class MissionQuizClickListener(private val fragment: ShakeMissionFragment, private val type: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                fragment.isToggled.value = fragment.isToggled.value != true
            }
            else -> {
                fragment.resetShakes()
                fragment.startShaking()
            }
        }
    }
}
