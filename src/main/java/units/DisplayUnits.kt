/*
 * Gives app.util.DimensionUtils a second name in the units package.
 */
package units

typealias DisplayUnits = app.util.DimensionUtils
