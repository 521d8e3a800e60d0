// Stands in for: kotlin.time.DurationUnit under an app alias.
package durations

typealias DurationUnit = kotlin.time.DurationUnit
