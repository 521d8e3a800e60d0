// Stands in for: kotlin.Result.exceptionOrNull over a result value held as Object.
package app.result

object Outcome {
    /** A failed result, as made by app.util.ComparisonUtil.failure. */
    class Failure(@JvmField val error: Throwable)

    @JvmStatic
    fun errorOf(result: Any?): Throwable? = (result as? Failure)?.error
}
