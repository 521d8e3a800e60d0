package ads

import java.util.concurrent.atomic.AtomicBoolean

/** Whether the ads SDK is set up (ConsentListener sets it once Mobile Ads has initialised). */
object AdsInitializer {
    val initialized = AtomicBoolean(false)

    /** An empty ad request. */
    fun buildRequest(): Any = Unit
}
