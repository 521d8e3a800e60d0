/*
 * Picks the device's default vibrator by API level and plays one buzz of millis milliseconds at
 * the default strength.
 */
package app.util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

/** A short haptic buzz of millis milliseconds. */
fun Context.vibrate(millis: Long) {
    // Android 12 (S) and later reach the vibrator through VibratorManager; older releases use the
    // vibrator service directly.
    val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        (getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
    // createOneShot rejects a millis of zero or less.
    vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
}
