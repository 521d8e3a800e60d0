package util

/**
 * Runs [block] up to [times] times while [shouldRetry] holds for its result; returns the last result.
 */
suspend fun <T> retry(times: Int, shouldRetry: (T) -> Boolean, block: suspend () -> T): T {
    var result = block()
    repeat(times - 1) {
        if (!shouldRetry(result)) return result
        result = block()
    }
    return result
}
