package app.alarm.ui

import io.pelsalor.superalarm.fragment.AlarmsFragment

/** A deferred AlarmsFragment action; kind 0 retries adding an alarm once permission is granted. */
class AlarmsFragmentAction(val fragment: AlarmsFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> fragment.onAddAlarmClicked()
        }
    }
}
