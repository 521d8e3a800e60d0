/*
 * Writes switch states to stored boolean flags, with variants 0 to 3 each choosing one key. Any
 * other variant handles the show-ads-for-plus toggle.
 */
package app.settings.listeners

import android.widget.CompoundButton
import com.bumptech.glide.d
import core.SettingsManager
import org.json.JSONObject

class SettingsToggleListener(private val variant: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when(variant) {
            0-> {
                d.d.edit()
                    .putBoolean("use_built_in_speaker", isChecked)
                    .apply()
            }
            1-> {
                d.d.edit()
                    .putBoolean("play_alarm_missions", isChecked)
                    .apply()
            }
            2-> {
                d.d.edit()
                    .putBoolean("use_mission_sfx", isChecked)
                    .apply()
            }
            3-> {
                d.d.edit()
                    .putBoolean("use_alt_mission", isChecked)
                    .apply()
            }
            else-> {
                // A payload such as {"isOn": true} goes out through rsmPush only when the plus
                // handler reports the user is not plus. The flag itself is stored in every case.
                val context = SettingsManager.CONTEXT
                val plusHandler = SettingsManager.getPlusHandler(context)
                val userRSM = JSONObject()
                userRSM.put("isOn", isChecked)

                if(!plusHandler.isPlus) {
                    plusHandler.rsmPush("toggle_ads_for_plus", userRSM, false)
                }

                d.d.edit()
                    .putBoolean("show_ads_for_plus_users", isChecked)
                    .apply()
            }
        }

    }
}
