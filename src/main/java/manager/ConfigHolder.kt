package manager

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Holds the remote config; first access sets it up. */
object ConfigHolder {
    val state: FirebaseRemoteConfig by lazy { FirebaseRemoteConfig.getInstance() }
}
