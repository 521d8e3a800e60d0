package audio

import android.media.AudioDeviceInfo
import android.media.AudioManager

/** Whether the alarm sound can be sent to the phone's own speaker. */
object AudioRouting {
    fun canUseBuiltInSpeaker(audioManager: AudioManager): Boolean =
        audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any { it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER }
}
