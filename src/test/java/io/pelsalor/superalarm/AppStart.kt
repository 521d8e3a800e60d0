package io.pelsalor.superalarm

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        System.getenv("ALARMS")?.let {
            File(it).copyTo(File(AppProcess.context.createDeviceProtectedStorageContext().filesDir, "alarms.json"), true)
        }
        val activity = AppProcess.start(onboardingDone = System.getenv("ONBOARDING") == null)
        val root = activity.window.decorView
        println("MainActivity ${activity.lifecycle.currentState}")
        AppProcess.texts(root).filter { it.isNotBlank() }.forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/start.png")
    }
}
