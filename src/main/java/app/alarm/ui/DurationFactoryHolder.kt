package app.alarm.ui

import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.manager.AlarmStore

/** Kind 3: after a holiday skip, works out the next alarm again from the loaded list. */
class DurationFactoryHolder(val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(alarms: Any?) {
        AlarmStore.mutableNextAlarm.value = com.bumptech.glide.c_2.n(2, alarms as List<Alarm>)
    }
}
