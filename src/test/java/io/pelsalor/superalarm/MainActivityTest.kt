/*
 * Starts the app through AppProcess.start with alarms written to storage and checks the first
 * screen. The activity must be RESUMED on the alarm list, with one row per stored alarm showing
 * its time, day names and switch state, and a header naming the next alarm. An empty stored list
 * must show the empty-state views instead.
 */
package io.pelsalor.superalarm

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import io.pelsalor.superalarm.AppProcess.texts
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.manager.RingtoneRepository
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** the app starts through its manifest and Application and opens on the alarm list. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /** The alarms below take their default ringtone from the repository, as the app's do. */
    @Before
    fun ringtones() = RingtoneRepository.initialize(AppProcess.context)

    /**
     * Depth-first, returns the first CompoundButton in a row, taken as its switch; null when none.
     */
    private fun switchOf(row: View): CompoundButton? = when (row) {
        is CompoundButton -> row
        is ViewGroup -> (0 until row.childCount).firstNotNullOfOrNull { switchOf(row.getChildAt(it)) }
        else -> null
    }

    @Test
    fun opensOnTheAlarmListWithTheStoredAlarms() {
        // Days count from 1 for Monday, as the texts asserted below show: 1 to 5 read "Mon, Tue,
        // Wed, Thu, Fri" and 6, 7 read "Sat, Sun".
        val work = Alarm(time = LocalTime.of(6, 45), repeatDays = setOf(1, 2, 3, 4, 5), name = "Work", isEnabled = true)
        val off = Alarm(time = LocalTime.of(5, 10), repeatDays = setOf(6, 7), isEnabled = false)
        val activity = AppProcess.start(listOf(work, off))

        assertEquals("RESUMED", activity.lifecycle.currentState.name)
        assertEquals(R.id.navigation_alarms, activity.getNavController().currentDestination?.id)
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        // Rows are read by child index after settle laid the window out at 1080 by 1920; child 0
        // is expected to hold work, the first stored alarm, even though off is earlier.
        assertEquals(2, list.adapter!!.itemCount)
        val first = texts(list.getChildAt(0))
        val second = texts(list.getChildAt(1))
        assertTrue(first.toString(), "6:45" in first && "Mon, Tue, Wed, Thu, Fri" in first)
        assertTrue(second.toString(), "5:10" in second && "Sat, Sun" in second)
        assertTrue(switchOf(list.getChildAt(0))!!.isChecked)
        assertFalse(switchOf(list.getChildAt(1))!!.isChecked)
        // The header names the next alarm: the enabled one, at 6:45.
        val header = texts(activity.findViewById<View>(R.id.header)!!)
        // Only enabled alarms count: off at 5:10 is earlier but disabled, so the header must show
        // 6:45.
        assertTrue(header.toString(), header.any { "6:45" in it })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.empty_title)!!.visibility)
    }

    @Test
    fun anEmptyStoreShowsTheEmptyState() {
        // An empty list still writes alarms.json, as "[]", since start writes any non-null list.
        val activity = AppProcess.start(emptyList())

        assertEquals(0, activity.findViewById<RecyclerView>(R.id.list)!!.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty_title)!!.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty_add)!!.visibility)
    }
}
