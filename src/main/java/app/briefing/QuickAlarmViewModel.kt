package app.briefing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.pelsalor.superalarm.data.Alarm
import java.time.LocalTime

/**
 * Shared by the alarm list and the alarm screens: events carries each alarm to be saved, which
 * the alarm list stores and announces.
 */
class QuickAlarmViewModel : ViewModel() {
    val events = MutableLiveData<Alarm>()

    /** An alarm offsetMinutes from now (to the minute), with the sheet's sound and vibration choices. */
    fun addQuickAlarm(offsetMinutes: Int, volumeEnabled: Boolean, volumeLevel: Int, vibrationEnabled: Boolean) {
        val time = LocalTime.now().plusMinutes(offsetMinutes.toLong()).withSecond(0).withNano(0)
        events.value = Alarm(
            time = time,
            isRingtoneOn = volumeEnabled,
            ringtoneVolume = volumeLevel.toFloat(),
            isVibrationOn = vibrationEnabled,
        )
    }
}
