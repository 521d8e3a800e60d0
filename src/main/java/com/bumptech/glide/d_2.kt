package com.bumptech.glide

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import g5.h0_2
import kotlin.reflect.KClass

/** App-wide helpers: the app's preferences, navigation, arguments and permission checks. */
object d_2 {
    /** The app's SharedPreferences, set by the shared ManagersInitializer at process start. */
    @JvmStatic
    lateinit var sharedPreferences: SharedPreferences

    @JvmStatic
    val d: SharedPreferences get() = sharedPreferences

    /** The app's versionName, set at start for the log format. */
    @JvmField
    var b: String = ""

    /** The NavController of the fragment's navigation host. */
    @JvmStatic
    fun R(fragment: Fragment): h0_2 = h0_2(NavHostFragment.findNavController(fragment))

    /** Builds the NavOptions used when opening a screen from a list. */
    @JvmStatic
    fun m(): Options = Options()

    class Options {
        fun build(): NavOptions = NavOptions.Builder().build()
        fun a(): NavOptions = build()
    }

    /** The argument stored under key, or null when it is missing or of another class. */
    @JvmStatic
    fun <T> V(bundle: Bundle, key: String, cls: Class<T>): T? {
        @Suppress("DEPRECATION")
        val value = bundle.get(key)
        return if (cls.isInstance(value)) cls.cast(value) else null
    }

    /** Qualified name of a class, null for local and anonymous classes. */
    @JvmStatic
    fun S(kclass: KClass<*>): String? = kclass.qualifiedName

    @JvmStatic
    fun S(cls: Class<*>): String? = cls.canonicalName

    /** Whether the app may post notifications. */
    @JvmStatic
    fun Z(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Whether the app is exempt from battery optimisation. */
    @JvmStatic
    fun X(context: Context): Boolean =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(context.packageName)

    /** Whether a location permission is granted. */
    @JvmStatic
    fun Y(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /** Whether the user restricted the app's background activity. */
    @JvmStatic
    fun c0(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
            (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isBackgroundRestricted

    /** Logs a warning with its cause. */
    @JvmStatic
    fun P(tag: String, message: String, error: Throwable?) {
        Log.w(tag, message, error)
    }

    /** A trace section name within the 127 characters Trace accepts. */
    @JvmStatic
    fun p0(name: String): String = if (name.length <= 127) name else name.substring(0, 127)

    /** Throws IllegalArgumentException with message unless condition holds. */
    @JvmStatic
    fun z(message: String, condition: Boolean) {
        if (!condition) throw IllegalArgumentException(message)
    }
}
