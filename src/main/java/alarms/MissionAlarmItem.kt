package alarms

/** A row of an alarm's mission list (the mission screen's rows): viewType 2 rows carry a mission. */
typealias MissionAlarmItem = app.alarms.MissionItem
