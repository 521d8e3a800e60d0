package app.alarm.ui

/** The edit screen's mission list; its fragment opens a mission's config screen. */
typealias MissionListHolder = alarms.MissionAdapter
