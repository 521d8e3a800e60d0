/*
 * Hands a scanned barcode back through the fragment's saved-state receiver under
 * KEY_BARCODE_RESULT, then posts FragmentActionRunnable(this, 24) on the fragment's root view.
 */
package app.barcode

import app.messaging.TaskRunnable as FragmentActionRunnable
import io.pelsalor.lib.mission.data.Barcode
import io.pelsalor.lib.mission.fragment.barcode.MissionBarcodeAddFragment

class BarcodeAddResultTask(
    private val fragment: MissionBarcodeAddFragment,
    private val barcode: Barcode,
    private val startTime: Long
) : () -> Unit {
    override fun invoke(): Unit = with(fragment) {
        val lambdaEntryFromSaveState = com.bumptech.glide.d_2.R(this).l()
        if (lambdaEntryFromSaveState != null) {
            val savedStateReceiver = lambdaEntryFromSaveState.b()
            if (savedStateReceiver != null) {
                savedStateReceiver.d(
                    barcode,
                    "KEY_BARCODE_RESULT"
                )
            }
        }
        // The follow-up action runs no earlier than 500 ms after startTime.
        val elapsed = System.currentTimeMillis() - startTime
        // Example: if 200 ms have passed since startTime, the delay is 300 ms; after 800 ms it is
        // clamped to 0 and the action is posted at once.
        val remaining = (500L - elapsed).coerceAtLeast(0L)
        barcodeAddBinding!!.root.postDelayed(FragmentActionRunnable(this, 24), remaining)
        Unit
    }
}
