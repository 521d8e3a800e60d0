package logbase

/** The log levels, under the name these callers import. */
typealias LogLevel = loglevel.LogLevel
