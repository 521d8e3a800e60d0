package app.logging2

import io.pelsalor.superalarm.R

/**
 * The rounded views' attributes, read by index: 0 fill colour, 1 stroke colour, 2 stroke width,
 * 3 corner radius, 4 bottom radius, 5 top radius.
 */
object ShapeAttrs {
    @JvmField
    val attrs: IntArray = R.styleable.ShapeStyle
}
