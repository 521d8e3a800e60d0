package clock

/** The wall clock, shared by the request backoff. */
class Clock(val kind: Int) {
    fun currentTimeMillis() = System.currentTimeMillis()

    companion object {
        @JvmField
        var instance: Clock? = null
    }
}
