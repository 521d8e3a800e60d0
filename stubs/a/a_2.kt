// Shim for Kotlin's Result helpers and a float lerp under an obfuscated name: D throwOnFailure,
// c createFailure, w lerp.
package a

object a_2 {
    /** Throws the exception of a failed Result as coroutine code receives it. */
    @JvmStatic
    fun D(result: Any?) {
        if (result is Result<*>) {
            result.getOrThrow()
        } else if (result != null && result.javaClass.name == "kotlin.Result\$Failure") {
            throw result.javaClass.getField("exception").get(result) as Throwable
        }
    }

    @JvmStatic
    fun c(exception: Throwable): Any = Result.failure<Any?>(exception)

    @JvmStatic
    fun w(start: Float, stop: Float, fraction: Float): Float = start + (stop - start) * fraction

    @JvmStatic
    fun w(start: Int, stop: Int, fraction: Float): Float = w(start.toFloat(), stop.toFloat(), fraction)
}
