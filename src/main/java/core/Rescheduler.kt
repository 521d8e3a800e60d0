package core

import android.content.Context
import io.pelsalor.superalarm.manager.AlarmStore

/** After an app update: reloads the alarms, whose next-alarm update schedules them again. */
object Rescheduler {
    fun reschedule(context: Context) {
        AlarmStore.init(context)
    }
}
