// Play review's error codes (the app's copy): the message and constant name of each code.
package model

object ReviewErrors {
    @JvmField val messages: Map<Int, String> = mapOf(
        -1 to "The Play Store app is either not installed or not the official version.",
        -100 to "Retry with an exponential backoff. Consider filing a bug if fails consistently.",
    )
    @JvmField val codeNames: Map<Int, String> = mapOf(-1 to "PLAY_STORE_NOT_FOUND", -100 to "INTERNAL_ERROR")
}
