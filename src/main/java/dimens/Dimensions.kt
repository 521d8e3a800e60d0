package dimens

/** The same dp-to-px helper, under the name the alarm rows use. */
typealias Dimensions = DimensionUtils
