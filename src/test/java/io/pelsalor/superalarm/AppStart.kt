package io.pelsalor.superalarm

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): Robolectric is the app's host. It runs the manifest's startup
 * provider, launches MainActivity to RESUMED, prints the texts its window shows and writes
 * target/start.png. Not a test (surefire's patterns skip the name): run it with -Dtest=AppStart.
 * ALARMS=<file> puts that alarms.json in the app's storage first; ONBOARDING=1 leaves the first
 * run's onboarding in place (otherwise it is marked done, as after a user finished it).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        System.getenv("ALARMS")?.let { File(it).copyTo(File(context.createDeviceProtectedStorageContext().filesDir, "alarms.json"), true) }
        if (System.getenv("ONBOARDING") == null) {
            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().putLong("onboarding_completed_timestamp", System.currentTimeMillis()).commit()
        }
        Robolectric.setupContentProvider(InitializationProvider::class.java, "io.pelsalor.superalarm.androidx-startup")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        println("MainActivity ${activity.lifecycle.currentState}")
        printTexts(root)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/start.png")
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
