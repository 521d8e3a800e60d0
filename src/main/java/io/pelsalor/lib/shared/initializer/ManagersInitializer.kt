/*
 * Sets up shared app services once at process start through androidx.startup. It stores the
 * application context, starts an anonymous Firebase sign-in and launches a remote config fetch,
 * and neither of these blocks create. It then points tinylog at a log file in internal storage,
 * using a format stamped with the app version name. Last, it opens the package-named preferences
 * and records the first installed version code once.
 */
package io.pelsalor.lib.shared.initializer

import manager.AppState
import manager.AuthHolder
import manager.ConfigHolder

import android.content.Context

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.startup.Initializer

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

import org.tinylog.configuration.Configuration
import org.tinylog.kotlin.Logger

import com.bumptech.glide.d_2.sharedPreferences

class ManagersInitializer : Initializer<Unit> {

    /**
     * With no prerequisite initializers, nothing else has to be set up before this one runs.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(
        context: Context
    ) {

        // Storing the application context instead of the passed one keeps a long-lived reference
        // that isn't tied to a shorter-lived component.
        AppState.context = context.applicationContext

        // Accessing the holder runs its initialization before the sign-in starts
        AuthHolder.state
        FirebaseAuth.getInstance().signInAnonymously()
            .addOnSuccessListener { Logger.info("Anonymous sign-in succeeded") }
            .addOnFailureListener { e -> Logger.error(e) }

        // Accessing the holder runs its initialization before the remote config is set up
        ConfigHolder.state
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 3600L // 1시간
            fetchTimeoutInSeconds = 5L
        }
        val remoteConfig = FirebaseRemoteConfig.getInstance()

        // The process lifecycle scope outlives any single screen, and await suspends the coroutine
        // instead of blocking the main thread.
        ProcessLifecycleOwner.get().lifecycleScope
            .launch(Dispatchers.Main) {
                try {
                    // The settings are applied first so that the one-hour interval and five-second
                    // timeout govern the fetch that follows; a failure in either step is only
                    // logged.
                    remoteConfig.setConfigSettingsAsync(configSettings).await()
                    remoteConfig.fetchAndActivate().await()
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }

        val packageManager = context.packageManager
        val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
        // versionName can be null, so the fallback is used in that case.
        com.bumptech.glide.d_2.b = packageInfo.versionName ?: ""

        Configuration.set("writer.file", File(context.filesDir, "log.txt").absolutePath)
        Configuration.set(
            "writer.format",
            "{{level}|min-size=8} {{date}} [{{thread}} / ${com.bumptech.glide.d_2.b}] - {{message}}{{exception}}"
        )

        Logger.info("=".repeat(30))
        Logger.info("Logger initialized")

        sharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

        // -1 marks that no version is stored yet, so only the first run writes it: installed at
        // code 12 and later updated to 15, the stored value stays 12.
        if (sharedPreferences.getLong("first_installed_version", -1L) == -1L) {
            val packInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            sharedPreferences.edit()
                .putLong("first_installed_version", packInfo.longVersionCode)
                .apply()
        }

    }
}
