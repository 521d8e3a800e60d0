package geometry

/** Angle helpers for drawing along paths. */
object Angles {
    /** Angle in degrees of the tangent (x, y) in [tangent]. */
    @JvmStatic
    fun tangentAngle(tangent: FloatArray): Float =
        Math.toDegrees(kotlin.math.atan2(tangent[1], tangent[0]).toDouble()).toFloat()
}
