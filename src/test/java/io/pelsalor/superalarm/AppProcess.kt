package io.pelsalor.superalarm

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.loader.SentenceStore
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.manager.AlarmStore
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

/**
 * The host's part of a process start for tests: Robolectric gives each test a new Application but
 * keeps static state, so the statics a real process start would clear (androidx.startup's
 * instance, tinylog's frozen configuration, the alarm restorer's started flag, the typing
 * sentences published before, the framework's pool of recording canvases, which may hold canvases
 * of another graphics mode) are cleared, and the windows of the activities the last test left
 * open are hidden (their observers of static data still fire and would redraw them with that
 * test's canvases); what Android grants at install to an app that declares it is granted (exact
 * alarms, for USE_EXACT_ALARM); then the manifest's startup provider runs and MainActivity is
 * launched to RESUMED.
 */
object AppProcess {
    private val activities = mutableListOf<Activity>()

    val context: Context get() = ApplicationProvider.getApplicationContext()

    fun start(alarms: List<Alarm>? = null, onboardingDone: Boolean = true): MainActivity {
        if (alarms != null) {
            File(context.createDeviceProtectedStorageContext().filesDir.apply { mkdirs() }, "alarms.json")
                .writeText(AlarmStore.gson.toJson(alarms))
        }
        if (onboardingDone) {
            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
                .putLong("onboarding_completed_timestamp", 1L).commit()
        }
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        org.tinylog.configuration.Configuration::class.java.getDeclaredField("frozen").apply { isAccessible = true }.set(null, false)
        (Class.forName("boot.BootRestorer").getDeclaredField("started").apply { isAccessible = true }.get(null) as java.util.concurrent.atomic.AtomicBoolean).set(false)
        LiveData::class.java.getDeclaredField("mData").apply { isAccessible = true }
            .set(SentenceStore.sentencesLiveData, LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null))
        val canvases = Class.forName("android.graphics.RecordingCanvas").getDeclaredField("sPool").apply { isAccessible = true }.get(null)
        val acquire = canvases.javaClass.getMethod("acquire").apply { isAccessible = true }
        while (acquire.invoke(canvases) != null) Unit
        activities.onEach { it.window.decorView.visibility = View.GONE }.clear()
        (context as Application).registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { activities += activity }
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
        val declared = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        if (declared.orEmpty().contains(Manifest.permission.USE_EXACT_ALARM)) ShadowAlarmManager.setCanScheduleExactAlarms(true)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "io.pelsalor.superalarm.androidx-startup")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(activity)
        return activity
    }

    /** Runs the main looper until the background work has come back, then lays the window out. */
    fun settle(activity: android.app.Activity) {
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    /** The texts a view shows (visible TextViews, depth first). */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Clicks the nearest clickable view around the text shown. */
    fun clickText(view: View, text: String): Boolean {
        if (view is TextView && view.isShown && view.text.toString() == text) {
            var v: View? = view
            while (v != null && !v.isClickable) v = v.parent as? View
            return v?.performClick() ?: false
        }
        return view is ViewGroup && (0 until view.childCount).any { clickText(view.getChildAt(it), text) }
    }
}
