/*
 * Handles button taps for WakeUpCheckWaitingFragment, chosen by mode: mode 0 navigates to the
 * already-awake verification screen, and any other mode calls fragment.clickButton().
 */
package app.alarm.ui

import android.view.View
import io.pelsalor.superalarm.R

class WakeCheckClickListener(val fragment: WakeUpCheckWaitingFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(mode)
        {
            0 -> {
                com.bumptech.glide.d_2.R(fragment)
                    .navigate(
                        R.id.navigation_already_awake_verification,
                        null,
                        com.bumptech.glide.d_2.m().a()
                    )
            }
            else -> {
                fragment.clickButton()
            }
        }
    }
}
