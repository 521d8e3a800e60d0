package com.bumptech.glide

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import androidx.camera.core.Camera
import androidx.camera.core.TorchState
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination
import analytics.Analytics
import io.pelsalor.superalarm.data.Alarm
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

    /** Switches the torch of a bound camera on, or off when it is on. */
    @JvmStatic
    fun o0(camera: Camera) = camera.cameraControl.enableTorch(camera.cameraInfo.torchState.value != TorchState.ON)

    /** The NavController of the fragment's navigation host. */
    @JvmStatic
    fun R(fragment: Fragment): h0_2 = h0_2(NavHostFragment.findNavController(fragment))

    /** Builds the NavOptions used when opening a screen from a list. */
    @JvmStatic
    fun m(): Options = Options()

    /** c: the destination to pop up to (-1: none), d: inclusive, e: save its state. */
    class Options {
        var c = -1
        var d = false
        var e = false
        fun build(): NavOptions = NavOptions.Builder().setPopUpTo(c, d, e).build()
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

    /** Opens the app's SharedPreferences when the start-up initializer has not (receivers at boot). */
    @JvmStatic
    fun a0(context: Context) {
        if (!::sharedPreferences.isInitialized) {
            sharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        }
    }

    /** Asks the alarm service to play the alarm's sound and vibration. */
    @JvmStatic
    fun m0(activity: Activity, alarm: Alarm) {
        val intent = Intent("io.pelsalor.superalarm.ACTION_ALARM_RING_ON")
            .setClassName(activity, "io.pelsalor.superalarm.service.AlarmService")
            .putExtra("KEY_ALARM", alarm)
        activity.startService(intent)
    }

    /** Records the screen shown. */
    @JvmStatic
    fun i0(activity: Activity, destination: Any?) {
        val screen = (destination as? NavDestination)?.let { it.label ?: it.displayName } ?: destination.toString()
        Analytics.logEvent("screen_view", Bundle().apply {
            putString("screen_name", screen.toString())
            putString("screen_class", activity.javaClass.simpleName)
        })
    }

    /** The fragment's view-model factory: injected view models from the app's components, others from factory. */
    @JvmStatic
    fun U(fragment: Fragment, factory: ViewModelProvider.Factory): ViewModelProvider.Factory {
        // The fragment component's activity component keys the injected view models
        // (WeatherViewModel) and holds the application component that provides them.
        val builder = ((fragment as? app.component.ComponentHolder)?.generatedComponent() as? di.FragmentComponent)
            ?.appComponent?.provideRepository() ?: return factory
        return object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>, extras: androidx.lifecycle.viewmodel.CreationExtras): T =
                if (builder.keys.keys[modelClass.name] == true) di.NetworkModule(builder.viewModelComponentBuilder.applicationComponent).get() as T
                else factory.create(modelClass, extras)
        }
    }
}
