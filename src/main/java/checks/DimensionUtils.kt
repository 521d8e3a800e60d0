package checks

object DimensionUtils {
    /** Throws IllegalStateException with the formatted message unless [expression] holds. */
    @JvmStatic
    fun check(expression: Boolean, messageFormat: String, arg: Any?) {
        if (!expression) throw IllegalStateException(String.format(messageFormat, arg))
    }
}
