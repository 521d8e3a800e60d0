// Stand-in for the Cloud Functions client's call options (the Functions SDK is not served).
package app.firebase.functions

/** Options of one callable-function call. */
class CallOptions {
    var timeout: Long = DEFAULT_TIMEOUT

    companion object {
        /** Milliseconds a call may take. */
        const val DEFAULT_TIMEOUT = 70_000L
    }
}
