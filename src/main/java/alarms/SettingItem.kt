package alarms

import io.pelsalor.superalarm.data.Alarm

/** A settings row about one alarm. */
data class SettingItem(val alarm: Alarm)
