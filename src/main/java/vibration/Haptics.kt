/*
 * Plays a one-shot vibration of a given length at default amplitude.
 */
package vibration

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

/** Short haptic ticks. */
object Haptics {
    fun vibrate(context: Context, millis: Long) {
        // From Android 12 (S) the vibrator comes from VibratorManager, and earlier levels use the
        // deprecated service lookup. If either service is missing, vibrator is null and nothing
        // vibrates.
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.getSystemService(VibratorManager::class.java)?.defaultVibrator
        } else {
            @Suppress("DEPRECATION") context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }
        vibrator?.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
