package ui

import app.alarm.ui.AlarmEditFragment

/** The snooze screen's lists: kind 0 the interval, kind 1 the repeat count. */
class SnoozeAdapter(fragment: AlarmEditFragment, kind: Int) : OptionAdapter(fragment, kind + 2)
