// Shim: a1.a_2.d gives the error for an element a collection should not hold (an unexpected parser post-processor).
package a1

object a_2 {
    @JvmStatic
    fun d(rest: Iterator<*>): Throwable = IllegalStateException("Unexpected element: " + rest.next())
}
