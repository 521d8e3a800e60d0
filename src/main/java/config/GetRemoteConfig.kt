package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app's remote config. */
fun getRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
