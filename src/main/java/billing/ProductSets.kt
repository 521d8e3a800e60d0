package billing

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.getPreferredProductSet
import config.getRemoteConfig

/** The product set offered to the user, read from the remote config. */
object ProductSets {
    @JvmStatic
    fun loadProducts(): FirebaseRemoteConfig = getRemoteConfig()

    @JvmStatic
    fun findPreferred(config: FirebaseRemoteConfig) = getPreferredProductSet(config)
}
