package app.alarm.ui

import io.pelsalor.superalarm.fragment.AlarmsFragment

/** Runs once notification permission is granted: kind 1 opens the quick alarm sheet. */
class PermissionCallback(val fragment: AlarmsFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        QuickAlarmSheet().show(fragment.parentFragmentManager, null)
    }
}
