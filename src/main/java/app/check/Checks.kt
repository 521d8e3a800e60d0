package app.check

/** Precondition checks of the injected screens. */
object Checks {
    @JvmStatic
    fun checkState(expression: Boolean, message: String) {
        check(expression) { message }
    }
}
