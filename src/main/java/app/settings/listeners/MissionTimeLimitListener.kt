/*
 * Each click moves the stored mission time limit by 10, down for variant 0 and up for any other
 * variant, then asks the fragment to show the new value.
 */
package app.settings.listeners

import android.view.View
import com.bumptech.glide.d
import io.pelsalor.lib.settings.fragment.AlarmSettingsFragment

class MissionTimeLimitListener(private val fragment: AlarmSettingsFragment, private val variant: Int) : View.OnClickListener{
    override fun onClick(view: View?) {
        when(variant) {
            0-> {
                val prefs = d.d
                // An unset key reads as 30, so clicks go 30, 20, 10 and then stop, because the
                // step only runs above 10.
                var timeLimit = prefs.getInt("mission_time_limit", 30)

                if(timeLimit > 10 ) {
                    timeLimit -= 10
                    prefs.edit().putInt("mission_time_limit", timeLimit).apply()
                    fragment.updateMissionTimeLimit()
                }
            }
            else-> {
                val prefs = d.d
                var timeLimit = prefs.getInt("mission_time_limit", 30)

                // 110 becomes 120, and after that clicks change nothing and the fragment is not
                // refreshed.
                if(timeLimit < 120 ) {
                    timeLimit += 10
                    prefs.edit().putInt("mission_time_limit", timeLimit).apply()
                    fragment.updateMissionTimeLimit()
                }
            }
        }
    }
}
