package tasks

/** The mission task list (filled by MissionManagersInitializer). */
typealias MissionTasks = app.executor.DurationFactory
