/*
 * Drives the alarm list screen under Robolectric. Each test starts the app with a fixed set of
 * alarms through AppProcess.start, then acts on the list: the FAB popup, a row switch, a row's
 * context menu, the options menu or the list's swipe helper. It then checks either the navigation
 * destination or what alarms.json holds. Every helper that performs a user action calls
 * AppProcess.settle afterwards, so queued main-thread work and the background store write finish
 * before an assertion reads the adapter or the file. One test instead calls c_2.m with fixed dates
 * and compares the results with expected LocalDateTime values.
 */
package io.pelsalor.superalarm

import android.Manifest
import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.fragment.AlarmsFragment
import io.pelsalor.superalarm.manager.AlarmStore
import io.pelsalor.superalarm.manager.RingtoneRepository
import java.io.File
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import com.bumptech.glide.c_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** adding, toggling, deleting, duplicating and skipping from the alarm list. */
@RunWith(RobolectricTestRunner::class)
class AlarmListJobsTest {
    /** The alarms below take the bundled default ringtone, which the app's start reads first. */
    @Before
    fun ringtones() = RingtoneRepository.initialize(AppProcess.context)

    private val work by lazy { Alarm(id = "work", time = LocalTime.of(6, 45), repeatDays = setOf(1, 2, 3, 4, 5), name = "Work", isEnabled = true) }
    /**
     * A disabled alarm on repeat days 6 and 7, so the list holds one enabled row and one disabled
     * row. The delete-disabled test copies it under id "off2" to get two disabled alarms.
     */
    private val off by lazy { Alarm(id = "off", time = LocalTime.of(5, 10), repeatDays = setOf(6, 7), isEnabled = false) }

    /**
     * Sets the shadow NotificationManager's enabled flag. The permission test turns it off before
     * start and back on before answering the request.
     */
    private fun notificationsEnabled(on: Boolean) =
        shadowOf(AppProcess.context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(on)

    /**
     * first throws NoSuchElementException when no AlarmsFragment is among the nav host's children,
     * so a test fails at once if the list screen is not showing.
     */
    private fun fragmentOf(activity: MainActivity): AlarmsFragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.fragments.first { it is AlarmsFragment } as AlarmsFragment

    /** What alarms.json holds once the background write has landed. */
    private fun stored(activity: MainActivity): List<Alarm> {
        AppProcess.settle(activity)
        // The store file is read from device-protected storage, so the path goes through that
        // context rather than the ordinary filesDir.
        val file = File(AppProcess.context.createDeviceProtectedStorageContext().filesDir, "alarms.json")
        // The anonymous TypeToken subclass keeps the List<Alarm> element type that erasure would
        // drop, so Gson builds Alarm objects. Using AlarmStore.gson reads the JSON with the same
        // configuration the store wrote it with.
        return AlarmStore.gson.fromJson(file.readText(), object : TypeToken<List<Alarm>>() {}.type)
    }

    /**
     * index is a position among attached child views, not an adapter position. It lines up with
     * list order only while all rows are laid out and unscrolled, as with these two- and
     * three-alarm lists.
     */
    private fun row(activity: MainActivity, index: Int): View = activity.findViewById<RecyclerView>(R.id.list)!!.getChildAt(index)

    /** Long-presses a row, as the user does to open its context menu, and picks the item. */
    private fun contextItem(activity: MainActivity, index: Int, itemId: Int) {
        (row(activity, index) as ViewGroup).getChildAt(0).performLongClick()
        // The fake RoboMenuItem carries only the id. A true result means the fragment handled that
        // id instead of passing it on.
        assertTrue(fragmentOf(activity).onContextItemSelected(RoboMenuItem(itemId)))
        AppProcess.settle(activity)
    }

    private fun clickUndo(activity: MainActivity) {
        // The undo button is found by Material's snackbar action id under the decor view. The !!
        // and the VISIBLE check fail the test when no undo snackbar is showing.
        val undo = activity.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action)!!
        assertEquals(View.VISIBLE, undo.visibility)
        undo.performClick()
        AppProcess.settle(activity)
    }

    /**
     * Depth-first search for the first CompoundButton in a row, so the tests depend on neither the
     * switch's id nor its nesting. It returns null when the row has none, and the callers' !!
     * turns that into a failure.
     */
    private fun switchOf(view: View): CompoundButton? = when (view) {
        is CompoundButton -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { switchOf(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun addOpensTheEditorOnANewAlarmFromTheFabPopup() {
        val activity = AppProcess.start(listOf(work))
        // The FAB opens a popup rather than the editor, so the popup is read back from the
        // fragment to reach its add_alarm entry.
        fragmentOf(activity).binding!!.fab.performClick()
        val popup = fragmentOf(activity).popupWindow!!
        assertTrue(popup.isShowing)
        popup.contentView.findViewById<View>(R.id.add_alarm)!!.performClick()
        AppProcess.settle(activity)

        val nav = activity.getNavController()
        assertEquals(R.id.navigation_edit_alarm, nav.currentDestination?.id)
        // The new alarm reaches the editor as a Parcelable under KEY_ALARM. Its id differing from
        // "work" shows the editor got a fresh alarm, not the existing one.
        val given = nav.currentBackStackEntry!!.arguments!!.getParcelable<Alarm>("KEY_ALARM")!!
        assertNotEquals(work.id, given.id)
    }

    @Test
    fun addAsksForTheNotificationPermissionFirst() {
        // Notifications are off before start, so tapping add should request the permission instead
        // of navigating.
        notificationsEnabled(false)
        val activity = AppProcess.start(listOf(work))
        fragmentOf(activity).binding!!.fab.performClick()
        fragmentOf(activity).popupWindow!!.contentView.findViewById<View>(R.id.add_alarm)!!.performClick()
        AppProcess.settle(activity)

        // lastRequestedPermission records the request code and permission list of the activity's
        // latest permission request.
        val asked = shadowOf(activity).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
        // While the request is unanswered, the list stays the current destination.
        assertEquals(R.id.navigation_alarms, activity.getNavController().currentDestination?.id)
        // Granted: the pending add goes on to the editor.
        notificationsEnabled(true)
        // 0 is PackageManager.PERMISSION_GRANTED. The recorded request code is passed back
        // unchanged, so the result matches the outstanding request.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0))
        AppProcess.settle(activity)
        assertEquals(R.id.navigation_edit_alarm, activity.getNavController().currentDestination?.id)
    }

    @Test
    fun theRowSwitchTurnsAnAlarmOnAndOff() {
        val activity = AppProcess.start(listOf(work, off))
        // Row 0 must be "Work", which confirms rows follow list order (row 0 work, row 1 off). The
        // message prints the texts found if the check fails.
        assertTrue(AppProcess.texts(row(activity, 0)).toString(), "Work" in AppProcess.texts(row(activity, 0)))
        // Clicking the disabled alarm's switch turns it on. stored() then waits for the write and
        // reads the file back.
        switchOf(row(activity, 1))!!.performClick()
        assertTrue(stored(activity).first { it.id == "off" }.isEnabled)
        // The switch is looked up again after the write, so the checked state of the row view now
        // on screen is what gets tested.
        assertTrue(switchOf(row(activity, 1))!!.isChecked)

        switchOf(row(activity, 0))!!.performClick()
        assertFalse(stored(activity).first { it.id == "work" }.isEnabled)
    }

    @Test
    fun deleteRemovesTheAlarmAndUndoPutsItBack() {
        val activity = AppProcess.start(listOf(work, off))
        // Removing row 0 deletes work, leaving off.
        contextItem(activity, 0, R.id.remove_item)
        assertEquals(listOf("off"), stored(activity).map { it.id })
        // An adapter count of 1 shows the visible list shrank as well as the file.
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.list)!!.adapter!!.itemCount)

        clickUndo(activity)
        // Undo puts work back at its old position, ahead of off, rather than appending it.
        assertEquals(listOf("work", "off"), stored(activity).map { it.id })
    }

    @Test
    fun deleteDisabledAlarmsRemovesOnlyThoseAndUndoRestores() {
        // Three alarms, two of them disabled under different ids, so the menu item must remove
        // more than one row.
        val activity = AppProcess.start(listOf(work, off, off.copy(id = "off2")))
        // clickMenuItem goes through the activity's options menu; true means an item with that id
        // was found and handled.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_delete_disabled_alarms))
        AppProcess.settle(activity)
        assertEquals(listOf("work"), stored(activity).map { it.id })

        clickUndo(activity)
        // Undo returns both disabled alarms to their original positions after work.
        assertEquals(listOf("work", "off", "off2"), stored(activity).map { it.id })
    }

    @Test
    fun duplicateAddsACopyUnderANewId() {
        val activity = AppProcess.start(listOf(work))
        contextItem(activity, 0, R.id.duplicate_alarm)
        val alarms = stored(activity)
        assertEquals(2, alarms.size)
        // The original stays first and unchanged.
        assertEquals(work, alarms[0])
        assertNotEquals(work.id, alarms[1].id)
        // Alarm is a data class, so this equality shows the copy matches work in every field
        // except the id.
        assertEquals(work.copy(id = alarms[1].id), alarms[1])
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.list)!!.adapter!!.itemCount)
    }

    @Test
    fun skipNextMarksARepeatingAlarmAndUndoClearsIt() {
        val activity = AppProcess.start(listOf(work))
        // Marking skip-next on the repeating work alarm sets isSkipNext in the stored file.
        contextItem(activity, 0, R.id.skip_next_alarm)
        assertTrue(stored(activity).single().isSkipNext)

        // Choosing the same item again on the now-skipped alarm clears the flag, so the menu entry
        // acts as a toggle.
        contextItem(activity, 0, R.id.skip_next_alarm)
        assertFalse(stored(activity).single().isSkipNext)
    }

    @Test
    fun theNextRingFollowsRepeatDaysDatesAndSkipNext() {
        // 2026-12-16 is a Wednesday. At 07:00, work's 06:45 for that day has already passed.
        val wednesday = LocalDateTime.of(2026, 12, 16, 7, 0)
        val weekdays = work.copy(time = LocalTime.of(6, 45))
        // Expected: Thursday the 17th at 06:45, the first day in 1 to 5 after today's passed time.
        assertEquals(LocalDateTime.of(2026, 12, 17, 6, 45), c_2.m(weekdays, wednesday, false))
        // Skipping passes over Thursday's ring; the list's "selected" view leaves the skip out.
        assertEquals(LocalDateTime.of(2026, 12, 18, 6, 45), c_2.m(weekdays.copy(isSkipNext = true), wednesday, false))
        assertEquals(LocalDateTime.of(2026, 12, 17, 6, 45), c_2.m(weekdays.copy(isSkipNext = true), wednesday, true))
        // Friday evening: the next weekday ring is Monday.
        assertEquals(LocalDateTime.of(2026, 12, 21, 6, 45), c_2.m(weekdays, LocalDateTime.of(2026, 12, 18, 20, 0), false))
        // One-off alarms ring today while the time is ahead, else tomorrow; a dated one on its date.
        val oneOff = work.copy(repeatDays = emptySet(), time = LocalTime.of(8, 0))
        // 08:00 is still ahead of the 07:00 start, so the 16th is expected.
        assertEquals(LocalDateTime.of(2026, 12, 16, 8, 0), c_2.m(oneOff, wednesday, false))
        // 06:00 is before 07:00, so the 17th is expected.
        assertEquals(LocalDateTime.of(2026, 12, 17, 6, 0), c_2.m(oneOff.copy(time = LocalTime.of(6, 0)), wednesday, false))
        // A specificDate of 2027-01-02 is expected on that date at 08:00, whatever the weekday or
        // current time.
        assertEquals(LocalDateTime.of(2027, 1, 2, 8, 0), c_2.m(oneOff.copy(specificDate = LocalDate.of(2027, 1, 2)), wednesday, false))
    }

    @Test
    fun swipeDeletesARowButNotOneAwaitingItsWakeUpCheck() {
        // A wake-up check pending for "work" (an hour from now), as dismissing its alarm leaves it.
        AppProcess.context.getSharedPreferences(AppProcess.context.packageName, android.content.Context.MODE_PRIVATE).edit()
            .putLong("wake_up_check_time", System.currentTimeMillis() + 3_600_000).putString("wake_up_check_alarm_id", "work").commit()
        // The wake-up check preferences are committed synchronously before the app starts, so they
        // are in place when the list first loads.
        val activity = AppProcess.start(listOf(work, off))
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        // single() asserts that exactly one ItemTouchHelper is attached to the list as an item
        // decoration.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // ItemTouchHelper keeps its callback in the non-public mCallback field. Reflection takes
        // it out so onSwiped can be called directly instead of simulating a drag.
        val swipe = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // Completed swipes, as the list's swipe helper reports them.
        swipe.onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        AppProcess.settle(activity)
        // Row 0 is work, whose wake-up check is pending, so the swipe leaves both rows in the
        // adapter.
        assertEquals(2, list.adapter!!.itemCount)
        // Row 1 is off, with no pending check, so it is removed. stored() settles, and the file
        // keeps only work.
        swipe.onSwiped(list.findViewHolderForAdapterPosition(1)!!, ItemTouchHelper.LEFT)
        assertEquals(listOf("work"), stored(activity).map { it.id })
    }
}
