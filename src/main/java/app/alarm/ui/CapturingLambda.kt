package app.alarm.ui

/**
 * Fills an alarm row's mission icons, "+N more", divider and name (kind 6): the row branch of
 * FragmentCallback, under the name AlarmsAdapter calls.
 */
typealias CapturingLambda = FragmentCallback
