package results

import androidx.activity.result.ActivityResultCallback
import io.pelsalor.superalarm.fragment.AlarmsFragment

/**
 * Result of AlarmsFragment's notification permission request (kind 3): once granted, the action
 * or alarm toggle that waited for it goes ahead. Either way the waiting request is dropped.
 */
class PermissionResultCallback(val fragment: AlarmsFragment, val kind: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        val action = fragment.pendingPermissionRequest
        val alarm = fragment.pendingAlarm
        fragment.pendingPermissionRequest = null
        fragment.pendingAlarm = null
        if (granted) {
            action?.invoke()
            alarm?.let { fragment.setAlarmEnabled(it, true) }
        } else if (alarm != null) {
            // The refused alarm stays off: its row's switch shows the stored state again.
            fragment.alarmListAdapter.notifyDataSetChanged()
        }
    }
}
