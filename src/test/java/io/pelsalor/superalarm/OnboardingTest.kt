package io.pelsalor.superalarm

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.pelsalor.superalarm.widget.TimePickerView
import items.MissionItem
import java.io.File
import java.time.Duration
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** the first start walks the onboarding screens and leaves a default alarm. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the time wheels size their rows from real font metrics
class OnboardingTest {
    private fun name(activity: MainActivity) =
        activity.resources.getResourceEntryName(activity.getNavController().currentDestination!!.id)

    /** Lets the screen's motion play: time passes and the window is laid out and drawn frame by frame. */
    private fun play(activity: MainActivity) {
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        repeat(40) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val root = activity.window.decorView
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            root.draw(Canvas(bitmap))
        }
        AppProcess.settle(activity)
    }

    private fun click(activity: MainActivity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        AppProcess.settle(activity)
    }

    @Test
    fun firstStartWalksTheOnboardingThenTheNextStartOpensTheAlarmList() {
        val first = AppProcess.start(emptyList(), onboardingDone = false)
        // The greeting's one-second motion plays to its end and pops it.
        play(first)
        // The screen turns: the activity is made again from its saved state and goes on.
        val saved = Bundle().also { InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(first, it) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup(saved).get()
        assertEquals("navigation_first_time_user_reviews", name(activity))

        click(activity, R.id.next_button)
        assertEquals("navigation_first_time_setting", name(activity))
        // The wheels start at 7:30 AM; the user turns them to 6:45.
        activity.findViewById<TimePickerView>(R.id.hours)!!.scrollToIndex(6, false)
        activity.findViewById<TimePickerView>(R.id.minutes)!!.scrollToIndex(45, false)
        AppProcess.settle(activity)
        click(activity, R.id.submit)
        assertEquals("navigation_first_mission_setting", name(activity))

        // The typing mission opens its config screen inside the onboarding; its save hands it back.
        val list = activity.findViewById<RecyclerView>(R.id.mission_list)!!
        @Suppress("UNCHECKED_CAST")
        val items = (list.adapter as ListAdapter<MissionItem, *>).currentList
        // The list shows the choices, not one row filling it.
        assertTrue(list.childCount > 1)
        val typing = items.indexOfFirst { it.task.id == "TYPING" }
        list.scrollToPosition(typing)
        AppProcess.settle(activity)
        list.findViewHolderForAdapterPosition(typing)!!.itemView.performClick()
        AppProcess.settle(activity)
        assertEquals("navigation_first_mission_config", name(activity))
        click(activity, R.id.save)
        assertEquals("navigation_first_mission_setting", name(activity))
        click(activity, R.id.next)
        assertEquals("navigation_alarms", name(activity))

        val stored = JSONArray(File(AppProcess.context.createDeviceProtectedStorageContext().filesDir, "alarms.json").readText())
        assertEquals(stored.toString(), 1, stored.length())
        val alarm = stored.getJSONObject(0)
        assertEquals("06:45", alarm.getString("time"))
        // The set-up alarm is on and scheduled with the system.
        assertTrue(alarm.getBoolean("isEnabled"))
        val scheduled = shadowOf(AppProcess.context.getSystemService(android.app.AlarmManager::class.java)).scheduledAlarms
        assertTrue(scheduled.any { shadowOf(it.operation).savedIntent.action == "io.pelsalor.superalarm.ACTION_ALARM_FIRED" })
        assertEquals("[1,2,3,4,5]", alarm.getJSONArray("repeatDays").toString())
        assertEquals("TYPING", alarm.getJSONArray("missions").getJSONObject(0).getString("missionTask"))
        val prefs = AppProcess.context.getSharedPreferences(AppProcess.context.packageName, Context.MODE_PRIVATE)
        assertNotEquals(0L, prefs.getLong("onboarding_completed_timestamp", 0L))

        // The next start opens the alarm list, with the saved alarm.
        val next = AppProcess.start(onboardingDone = false)
        assertEquals("navigation_alarms", name(next))
        assertEquals(1, next.findViewById<RecyclerView>(R.id.list)!!.adapter!!.itemCount)
    }
}
