package analytics

/** The analytics state the app keeps; [current] holds the latest value. */
object AnalyticsState {
    @JvmField val current = Holder()

    class Holder {
        @Volatile var value: Any? = null
            private set

        fun update(newValue: Any?) { value = newValue }
    }
}
