package alarmevents

import android.os.PowerManager

/** The one wake lock AlarmService holds while ringing, guarded by lock. */
object WakeLockHolder {
    val lock = Any()
    var wakeLock: PowerManager.WakeLock? = null
}
