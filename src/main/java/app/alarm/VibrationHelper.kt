/*
 * Plays vibration waveforms as alarm feedback. A pattern string is parsed into timings and
 * amplitudes, with amplitudes scaled by intensity as a percentage. The vibrator is looked up for
 * each call through VibratorManager on Android S and later, or through the older service
 * otherwise. Both methods do nothing once the weakly held context is gone.
 */
package app.alarm

import android.content.Context
import android.media.AudioAttributes
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import java.lang.ref.WeakReference

class VibrationHelper(context: Context) {
    private val contextRef = WeakReference(context)
    @Suppress("DEPRECATION")
    private fun getVibrator(context: Context) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        context.getSystemService(VibratorManager::class.java)!!.defaultVibrator
    } else {
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    fun vibratePattern(intensity: Float, repeat: Int, pattern: String) {
        val context = contextRef.get() ?: return
        // The format is "timings/amplitudes", each part a comma list; a missing "/" or a
        // non-numeric entry throws. For example, "0,500/0,255" at intensity 50 gives timings
        // [0,500] and amplitudes [0,127], since 127.5 is truncated.
        val (timings, amplitudes) = pattern.split("/")
        val vibrationEffect = VibrationEffect.createWaveform(timings.split(",").map(String::toLong).toLongArray(),
            amplitudes.split(",").map(String::toInt).map { (intensity / 100f * it).toInt() }.toIntArray(), repeat)
        val audioAttributes = AudioAttributes.Builder().apply {
            setUsage(AudioAttributes.USAGE_ALARM)
            setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
        }.build()
        // repeat is the createWaveform index to loop from, or -1 to play the waveform once.
        getVibrator(context).vibrate(vibrationEffect, audioAttributes)
    }

    fun cancel() {
        val context = contextRef.get() ?: return
        getVibrator(context).cancel()
    }
}
