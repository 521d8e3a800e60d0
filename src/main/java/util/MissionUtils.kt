/*
 * Provides mission screens with the shared shaker list and a one-shot vibration of a given length
 * at default amplitude.
 */
package util

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import io.pelsalor.lib.mission.data.Shaker
import shaker.ShakerStore

/** Mission helpers: the shaker list and a short vibration. */
object MissionUtils {
    val shakers: List<Shaker> get() = ShakerStore.shakers

    fun vibrate(context: Context, millis: Long) {
        // Without a vibrator service the call returns and nothing vibrates.
        val vibrator = context.getSystemService(Vibrator::class.java) ?: return
        vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
