package alarms

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.manager.AlarmStore

/**
 * Gives a deletion snackbar its undo action: undo puts back the alarm list as it was before the
 * deletion (kind 1).
 */
class DeleteUndoCallback(val kind: Int, val previousState: List<Alarm>) :
    BaseTransientBottomBar.BaseCallback<Snackbar>() {
    override fun onShown(snackbar: Snackbar) {
        snackbar.setAction(R.string.undo) {
            AlarmStore.updateAlarms { list ->
                list.clear()
                list.addAll(previousState)
                true
            }
        }
    }
}
