package ads

import java.util.concurrent.atomic.AtomicBoolean

/** Whether the ads SDK is set up. Ads load nothing here, so it never is. */
object AdsInitializer {
    val initialized = AtomicBoolean(false)

    /** An empty ad request. */
    fun buildRequest(): Any = Unit
}
