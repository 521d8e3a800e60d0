/*
 * Reads boolean switches from the default Firebase Remote Config through one shared instance.
 */
package cb

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Feature switches read from remote config. */
class FeatureFlags private constructor() {
    /**
     * Gives the active value, or false for a key with no value.
     */
    fun isEnabled(key: String): Boolean = FirebaseRemoteConfig.getInstance().getBoolean(key)

    companion object {
        private val instance = FeatureFlags()
        @JvmStatic fun get(): FeatureFlags = instance
    }
}
