// Shim for tinylog's org.tinylog.Level under the name the logging calls use.
package loglevel

typealias LogLevel = org.tinylog.Level
