package app.briefing

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import io.pelsalor.superalarm.data.Alarm
import java.time.LocalDateTime

/**
 * Alarms made on the alarm screens (a quick alarm, or a saved edit) on their way to the alarm list,
 * which saves each one it receives.
 */
class QuickAlarmViewModel : ViewModel() {
    /**
     * Each alarm reaches an observer once: a list view made later (back from another screen) does
     * not save the last alarm again over changes made since.
     */
    val events: MutableLiveData<Alarm> = object : MutableLiveData<Alarm>() {
        var handled = true
        override fun setValue(value: Alarm?) { handled = false; super.setValue(value) }
        override fun observe(owner: LifecycleOwner, observer: Observer<in Alarm>) =
            super.observe(owner) { if (!handled) { handled = true; observer.onChanged(it) } }
    }

    /**
     * A one-off alarm offsetMinutes from now, at the chosen volume (ringtone off when volume is
     * off) and vibration; the choices are kept for the next quick alarm.
     */
    fun addQuickAlarm(offsetMinutes: Int, volumeEnabled: Boolean, volumeLevel: Int, vibrationEnabled: Boolean) {
        com.bumptech.glide.d_2.d.edit()
            .putBoolean("quick_alarm_volume_enabled", volumeEnabled)
            .putInt("quick_alarm_volume_level", volumeLevel)
            .putBoolean("quick_alarm_vibration_enabled", vibrationEnabled)
            .apply()
        val at = LocalDateTime.now().plusMinutes(offsetMinutes.toLong()).withSecond(0).withNano(0)
        events.value = Alarm(
            time = at.toLocalTime(),
            specificDate = at.toLocalDate(),
            isRingtoneOn = volumeEnabled,
            ringtoneVolume = volumeLevel.toFloat(),
            isVibrationOn = vibrationEnabled,
        )
    }
}
