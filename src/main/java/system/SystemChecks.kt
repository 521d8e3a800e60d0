package system

import android.app.KeyguardManager
import android.content.Context
import android.os.PowerManager

/** Checks before AlarmService brings its alarm screen back. */
object SystemChecks {
    /** The screen is on and the device unlocked, so an activity started now is seen. */
    fun canStartAlarmActivity(context: Context): Boolean {
        val power = context.getSystemService(PowerManager::class.java)
        val keyguard = context.getSystemService(KeyguardManager::class.java)
        return power?.isInteractive == true && keyguard?.isDeviceLocked != true
    }
}
