package boot

import android.content.Context
import app.alarm.ui.AlarmScheduleAction
import io.pelsalor.lib.mission.data.DetectableObject
import io.pelsalor.superalarm.manager.AlarmStore
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Keeps the system alarm in step with the alarms: once started in a process, every change of the
 * next alarm or of the pending wake-up check is scheduled with the AlarmManager. Started at app
 * start, after boot and after time, zone or locale changes.
 */
object BootRestorer {
    private val started = AtomicBoolean(false)

    /** The objects an object-scan mission can ask for, set by the mission initializer. */
    @JvmStatic
    var detectableObjects: List<DetectableObject> = emptyList()

    @JvmStatic
    fun init(context: Context) {
        if (!started.compareAndSet(false, true)) return
        val appContext = context.applicationContext
        val scheduleAlarm = AlarmScheduleAction(appContext, 2)
        val scheduleWakeUpCheck = AlarmScheduleAction(appContext, 1)
        AlarmStore.nextAlarm.observeForever { scheduleAlarm(it) }
        AlarmStore.wakeUpCheck.observeForever { scheduleWakeUpCheck(it) }
    }

    @JvmStatic
    fun start(context: Context) = init(context)

    @JvmStatic
    fun restoreAlarms(context: Context) = init(context)

    /** A wake-up check is ringing: it is no longer pending. */
    @JvmStatic
    fun prepareWakeUp(context: Context) {
        AlarmStore.mutableWakeUpCheck.postValue(null)
        AlarmStore.saveWakeUpCheck(0L, null)
    }
}
