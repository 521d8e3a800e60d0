package alarms

/** The mission list's row under the name DiffCallback casts to: one class with app.alarms.MissionItem. */
typealias MissionAlarmItem = app.alarms.MissionItem
