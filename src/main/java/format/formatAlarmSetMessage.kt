package format

import android.content.Context
import io.pelsalor.superalarm.data.Alarm
import util.AppUtils

/** The toast text after an alarm is saved: when it rings next. */
fun formatAlarmSetMessage(context: Context, alarm: Alarm): String = AppUtils.describeNextAlarm(context, alarm).toString()
