package audio

import android.media.AudioDeviceInfo
import android.media.AudioManager

/** True when a Bluetooth A2DP (media) output device is connected. */
fun isBluetoothA2dpOn(audioManager: AudioManager): Boolean =
    audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP }
