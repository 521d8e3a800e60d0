/*
 * Gives DimensionUtils a second name, so dpToPx works under either.
 */
package app.util

typealias DisplayUtils = DimensionUtils
