package alarms

import io.pelsalor.superalarm.data.Alarm

/** A list row that shows one alarm. */
data class AlarmItem(val alarm: Alarm)
