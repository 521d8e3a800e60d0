package app.missions

/** The mission task list (filled by MissionManagersInitializer). */
typealias MissionRegistry = app.executor.DurationFactory
