package alarms

import io.pelsalor.superalarm.fragment.AlarmsFragment
import io.pelsalor.superalarm.manager.AlarmStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Runs while AlarmsFragment is resumed: re-checks the permission warnings at once (the user may
 * return from the settings screens) and then once a minute, so row texts stay current.
 */
class ResumeTask(val fragment: AlarmsFragment, completion: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            AlarmStore.alarmListLiveData.value?.let { fragment.updateWarningStatus(it) }
            delay(60_000L - System.currentTimeMillis() % 60_000L)
        }
    }
}
