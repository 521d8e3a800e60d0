/*
 * Deferred zero-argument task whose kind decides how its two stored values are cast and used.
 * Kinds 0 to 3 return a copy of a selection fragment's alarm with one setting changed. Kind 4
 * starts AlarmService for an alarm and returns Unit. Kinds 5 and above build a GestureDetector for
 * a RepeatDaysLayout or a TimePickerView. Nothing runs until invoke, and a kind paired with the
 * wrong value types fails there with ClassCastException.
 */
package app.alarm.ui

import android.content.Context
import android.content.Intent
import android.view.GestureDetector
import com.bumptech.glide.c_2
import gestures.ViewGestureListener
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.fragment.SelectMissionFragment
import io.pelsalor.superalarm.fragment.SelectVibrationFragment
import io.pelsalor.superalarm.fragment.SelectWakeUpCheckFragment
import io.pelsalor.superalarm.service.AlarmReceiver
import io.pelsalor.superalarm.service.AlarmService
import io.pelsalor.superalarm.widget.RepeatDaysLayout
import io.pelsalor.superalarm.widget.TimePickerView
import logbase.LogLevel
import logging.Logger
import setting.SettingOption

class DeferredAlarmAction(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any {
  /**
   * Fixes kind 4, storing the context as first and the alarm as second, so invoke starts the alarm
   * service.
   */
  constructor(
      receiver: io.pelsalor.superalarm.service.AlarmReceiver,
      context: Context,
      alarm: io.pelsalor.superalarm.data.Alarm,
  ) : this(4, context, alarm)

  override fun invoke(): Any =
      when (kind) {
        0 -> {
          val f = first as SelectMissionFragment
          val missions = second as List<*>
          // The unchecked cast checks no element types, so a list of the wrong element type is
          // copied into the alarm without error here.
          @Suppress("UNCHECKED_CAST") f.alarm.copy(missions = missions as List<Nothing>)
        }
        1 -> {
          val f = first as SelectMissionFragment
          val enabled = second as Boolean
          f.alarm.copy(isMissionsOn = enabled)
        }
        2 -> {
          val f = first as SelectVibrationFragment
          val info = second as SettingOption
          f.alarm.copy(vibrationData = info.id, vibrationName = info.value)
        }
        3 -> {
          val f = first as SelectWakeUpCheckFragment
          val info = second as SettingOption
          // A non-numeric option value falls back to a 5-minute interval.
          f.alarm.copy(wakeUpCheckInterval = info.value.toIntOrNull() ?: 5)
        }
        4 -> {
          val context = first as Context
          val a = second as Alarm
          // The alarm reaches AlarmService as the "KEY_ALARM" extra on the start-alarm action.
          // Because startForegroundService is used, the service must promote itself to the
          // foreground soon after it starts.
          val intent =
              Intent("io.pelsalor.superalarm.ACTION_START_ALARM")
                  .setClass(context, AlarmService::class.java)
                  .putExtra(
                      "KEY_ALARM",
                      a,
                  )
          context.startForegroundService(intent)
          val message = "Alarm triggered: ID=${a.id}, Time=${a.time}"
          if (c_2.b != null && Logger.infoEnabled) {
            Logger.writer.log(2, LogLevel.INFO, message)
          }
          Unit
        }
        5 -> {
          val context = first as Context
          val layout = second as RepeatDaysLayout
          GestureDetector(context, ViewGestureListener(layout, 0)).apply {
            // Each invoke builds a new detector. Long-press detection and double-tap callbacks are
            // switched off, so the listener receives only the remaining gesture callbacks.
            setIsLongpressEnabled(false)
            setOnDoubleTapListener(null)
          }
        }
        else -> {
          val context = first as Context
          val picker = second as TimePickerView
          // Same setup as kind 5, but the listener wraps the time picker and is created with mode
          // 1 instead of 0.
          GestureDetector(context, ViewGestureListener(picker, 1)).apply {
            setIsLongpressEnabled(false)
            setOnDoubleTapListener(null)
          }
        }
      }
}
