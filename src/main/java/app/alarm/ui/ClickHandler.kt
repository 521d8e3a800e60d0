/*
 * Handles clicks on a quick alarm sheet. The kind, fixed when the listener is built, picks the
 * action: toggle volume, toggle vibration, create the alarm, or reset the offset.
 */
package app.alarm.ui

import android.view.View
import android.widget.CheckBox
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.data.Alarm
import java.time.LocalTime
import java.util.Calendar

/**
 * Any kind other than 0, 1 or 2 falls through to the reset branch, so an unexpected kind resets
 * the offset instead of failing.
 */
class ClickHandler(val sheet: QuickAlarmSheet, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                sheet.volumeEnabled = !sheet.volumeEnabled
                sheet.refreshVolumeControls()
            }

            1 -> {
                // The checkbox is set from the new flag rather than toggled on its own, which
                // keeps it in step with vibrationEnabled.
                sheet.vibrationEnabled = !sheet.vibrationEnabled
                (sheet.binding!!.X as CheckBox).isChecked = sheet.vibrationEnabled
            }
            2 -> {
                val now = Calendar.getInstance()
                // Calendar rolls hours and days over: at 23:45 with offsetMinutes 30 it becomes
                // 00:15 the next day, and the LocalTime below keeps only 00:15, dropping the date
                // and seconds.
                now.add(Calendar.MINUTE, sheet.offsetMinutes)

                val time = LocalTime.of(
                    now.get(Calendar.HOUR_OF_DAY),
                    now[Calendar.MINUTE]
                )

                val alarm = Alarm(
                    time = time,
                    volumeEnabled = sheet.volumeEnabled,
                    volume = sheet.volumeLevel.toFloat(),
                    vibrationEnabled = sheet.vibrationEnabled,
                    name = sheet.getString(R.string.quick_alarm_name)
                )
                sheet.viewModel.value.b.k(alarm)
                val editor = com.bumptech.glide.d_2.d.edit()
                // Each setting is written through its own edit() and apply() call. The volume
                // level is stored as an Int, although the alarm received it as a Float.
                editor.putBoolean("quick_alarm_volume_enabled", sheet.volumeEnabled).apply()
                com.bumptech.glide.d_2.d.edit()
                    .putBoolean("quick_alarm_vibration_enabled", sheet.vibrationEnabled)
                    .apply()
                com.bumptech.glide.d_2.d.edit().putInt("quick_alarm_volume_level", sheet.volumeLevel)
                    .apply()
                sheet.g0()
            }

            else -> sheet.setOffsetMinutes(0)
        }
    }
}
