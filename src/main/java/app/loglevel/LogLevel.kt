package app.loglevel

/** The log levels, under the name these callers import. */
typealias LogLevel = loglevel.LogLevel
