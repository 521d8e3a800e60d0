package alarms

import app.alarm.ui.AlarmListLoader
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.fragment.AlarmsFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the alarm list screen state in the background: permission warnings (flags in the order
 * notification, overlay, battery), header, upcoming guide and rows.
 */
class WarningStatusTask(
    val alarms: List<Alarm>,
    val permissionFlags: List<Boolean>,
    val fragment: AlarmsFragment,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AlarmListLoader(alarms, permissionFlags, fragment).load(scope)
    }
}
