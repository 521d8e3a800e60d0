// Stands in for: media3 Assertions.checkState.
package util

object Checks {
    fun checkState(expression: Boolean) {
        check(expression)
    }
}
