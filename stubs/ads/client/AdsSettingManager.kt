// Stand-in for the Mobile Ads SDK's settings manager (its initialization state): no ad service runs
// here, so initialization completes at once and reports to the registered listeners.
package ads.client

import android.content.Context

/** Told when Mobile Ads initialization completes. */
fun interface InitializationListener {
    fun onInitializationComplete(status: Any?)
}

class AdsSettingManager private constructor() {
    @JvmField val lock = Any()
    @JvmField val settingManagerLock = Any()
    @JvmField var isInitializing = false
    @JvmField var isInitialized = false
    @JvmField val listeners = ArrayList<InitializationListener>()
    @JvmField var client = Client()

    fun getInitializationStatus(): Any? = if (isInitialized) "ready" else null

    fun ensureClient(context: Context) {}

    fun startInitialization() {
        val done = synchronized(lock) {
            isInitializing = false
            isInitialized = true
            listeners.toList().also { listeners.clear() }
        }
        done.forEach { it.onInitializationComplete(getInitializationStatus()) }
    }

    /** The ad service's client: keeps the initialization callback it is handed. */
    class Client {
        var callback: InitializationCallback? = null
        fun zzp(callback: InitializationCallback) { this.callback = callback }
        fun zzo(adapterCreator: Any?) {}
    }

    companion object {
        private val instance = AdsSettingManager()
        @JvmStatic fun getInstance() = instance
    }
}

/** The ad service's callback when initialization ends. */
class InitializationCallback(private val manager: AdsSettingManager) {
    fun onInitialized() = manager.startInitialization()
}

/** Starts initialization on an executor. */
class InitializationRunnable(private val manager: AdsSettingManager, private val kind: Int) : Runnable {
    override fun run() = manager.startInitialization()
}

/** The ad service's flag registry: no flag is set. */
class AdsClientRegistry {
    @JvmField val flags = Flags()

    class Flags {
        fun zzd(key: Any?): Any = false
    }

    companion object {
        @JvmField val instance = AdsClientRegistry()
    }
}
