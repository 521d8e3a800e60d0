/*
 * Drives the waving-hand hint. Kind 0 shows the hand after 300 ms, plays the opening section and
 * records that the hint was shown. After 20 seconds it plays the closing section, but only if the
 * hand is still shown. Any other kind hides the hand after 500 ms.
 */
package app.rate

import android.view.View
import io.pelsalor.lib.ra.widget.WavingHandView
import kotlinx.coroutines.delay

suspend fun handAnimation(
    kind: Int,
    handView: WavingHandView,
) {
    if (kind == 0) {
        delay(300)
        handView.visibility = View.VISIBLE
        handView.frameIndex = 0
        // waving stays false until the closing section starts, so the check after the 20 s delay
        // plays that section at most once per call.
        handView.waving = false
        handView.setRepeatCount(2)
        handView.setMinFrame(0)
        handView.setMaxFrame("Repeat End")
        handView.playAnimation()
        // Increments the value stored under rate_app_trigger_shown_count, then stamps
        // last_rate_app_trigger_time with the current time, using two separate edits.
        val count = com.bumptech.glide.d_2.d.getInt("rate_app_trigger_shown_count", 0)
        com.bumptech.glide.d_2.d.edit().putInt("rate_app_trigger_shown_count", count + 1).apply()
        val now = System.currentTimeMillis()
        com.bumptech.glide.d_2.d.edit().putLong("last_rate_app_trigger_time", now).apply()
        delay(20000)
        // Play the closing part once if the hand is still shown
        if (handView.visibility == View.VISIBLE && !handView.waving) {
            handView.waving = true
            handView.setRepeatCount(0)
            handView.setMinFrame("Repeat End")
            handView.setMaxFrame("End")
            handView.playAnimation()
        }
        return
    } else {
        delay(500)
        handView.visibility = View.GONE
        return
    }
}
