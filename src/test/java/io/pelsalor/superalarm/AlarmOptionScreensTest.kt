/*
 * Checks the option screens reached from the alarm editor. Each test starts the app with one
 * alarm, opens its editor from the first list row, and taps one of the editor's option or mission
 * rows to reach a selection screen. It changes a value there, returns with back and saves.
 * stored() then reads the single alarm from alarms.json. backAndSave also records the editor's
 * four option-row labels in lastLabels before saving, so a test can check what the editor showed
 * after the round trip. The mission screen's swipe and reorder callbacks are pulled out of its
 * ItemTouchHelpers by reflection and called directly.
 */
package io.pelsalor.superalarm

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.data.getLabel
import io.pelsalor.superalarm.fragment.EditAlarmFragment
import io.pelsalor.superalarm.fragment.SelectMissionFragment
import io.pelsalor.superalarm.fragment.fifthItem
import io.pelsalor.superalarm.fragment.firstItem
import io.pelsalor.superalarm.fragment.fourthItem
import io.pelsalor.superalarm.fragment.missionRow
import io.pelsalor.superalarm.fragment.optionRow
import io.pelsalor.superalarm.fragment.saveButton
import io.pelsalor.superalarm.fragment.secondItem
import io.pelsalor.superalarm.fragment.thirdItem
import io.pelsalor.superalarm.manager.AlarmStore
import io.pelsalor.superalarm.manager.RingtoneRepository
import java.io.File
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Jobs A5-A9: the option screens opened from the edit screen hand their choice back through
 * KEY_ALARM_RESULT, and saving the edit stores it with the alarm.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmOptionScreensTest {
    /** The alarms below take the bundled default ringtone, which the app's start reads first. */
    @Before
    fun ringtones() = RingtoneRepository.initialize(AppProcess.context)

    /**
     * The tests compare only the ids m1 and m2, which track removal and order on the mission
     * screen.
     */
    private val math by lazy { Mission(id = "m1", missionTask = "MATH") }
    private val shake by lazy { Mission(id = "m2", missionTask = "MEMORY") }
    private val work by lazy { Alarm(
        id = "work", time = LocalTime.of(6, 45), repeatDays = setOf(1, 2, 3, 4, 5), isEnabled = true,
        missions = listOf(math, shake),
    ) }

    /**
     * single() fails unless the file holds exactly one alarm, so saving must update work in place
     * rather than add a second entry.
     */
    private fun stored(activity: MainActivity): Alarm {
        AppProcess.settle(activity)
        val file = File(AppProcess.context.createDeviceProtectedStorageContext().filesDir, "alarms.json")
        return AlarmStore.gson.fromJson<List<Alarm>>(file.readText(), object : TypeToken<List<Alarm>>() {}.type).single()
    }

    /**
     * primaryNavigationFragment is the destination fragment the nav host is showing; !! fails when
     * there is none.
     */
    private fun current(activity: MainActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** Opens the alarm's editor from its row, then the option screen behind one of its rows. */
    private fun openOption(activity: MainActivity, row: (EditAlarmFragment) -> View, destination: Int): Fragment {
        (activity.findViewById<RecyclerView>(R.id.list)!!.getChildAt(0) as android.view.ViewGroup).getChildAt(0).performClick()
        // Settling lets the navigation to the editor finish, so current() returns the
        // EditAlarmFragment; otherwise the cast throws.
        AppProcess.settle(activity)
        // The row lambda picks which editor row to tap, so one helper serves every option screen.
        row(current(activity) as EditAlarmFragment).performClick()
        AppProcess.settle(activity)
        // Asserts that the expected option screen opened before the test touches it.
        assertEquals(destination, activity.getNavController().currentDestination?.id)
        return current(activity)
    }

    /** Back to the editor, then save. */
    private fun backAndSave(activity: MainActivity): EditAlarmFragment {
        // Back goes through the dispatcher, as a system back press does, so it takes the app's own
        // back handling.
        activity.onBackPressedDispatcher.onBackPressed()
        AppProcess.settle(activity)
        assertEquals(R.id.navigation_edit_alarm, activity.getNavController().currentDestination?.id)
        val edit = current(activity) as EditAlarmFragment
        // The labels are read while the editor is still current, before the save click.
        val labels = listOf(edit.binding!!.optionRow.firstItem, edit.binding!!.optionRow.secondItem,
            edit.binding!!.optionRow.thirdItem, edit.binding!!.optionRow.fourthItem).map { (it as TextView).text.toString() }
        edit.binding!!.saveButton.performClick()
        AppProcess.settle(activity)
        // lastLabels is assigned only after the save, so a test reading it sees the labels from
        // its latest backAndSave call.
        lastLabels = labels
        return edit
    }

    /**
     * JUnit creates a new test instance for each test method, so this starts empty in every test.
     */
    private var lastLabels: List<String> = emptyList()

    /**
     * mCallback is not public, so reflection fetches the callback that an ItemTouchHelper was
     * built with.
     */
    private fun callbackOf(helper: ItemTouchHelper) =
        ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback

    /** Taps the option row showing this text. */
    private fun pick(list: RecyclerView, text: String) {
        (0 until list.childCount).map { list.getChildAt(it) }.first { it is TextView && it.text == text }.performClick()
    }

    @Test
    fun snoozeIntervalAndRepeatCountComeBackAndAreSaved() {
        val activity = AppProcess.start(listOf(work))
        // secondItem leads to the snooze screen; the destination id is asserted inside openOption.
        val screen = openOption(activity, { it.binding!!.optionRow.secondItem }, R.id.navigation_select_snooze)
        pick(screen.requireView().findViewById(R.id.snooze_intervals_list)!!, "10 minutes")
        pick(screen.requireView().findViewById(R.id.snooze_repeats_list)!!, "3 times")
        backAndSave(activity)

        val saved = stored(activity)
        assertEquals(10, saved.snoozeInterval)
        assertEquals(3, saved.snoozeRepeatCount)
        // Passes when any label contains both "10" and "3", whatever the snooze row's exact
        // wording. The message prints all labels.
        assertTrue(lastLabels.toString(), lastLabels.any { "10" in it && "3" in it })
    }

    @Test
    fun wakeUpCheckCanBeTurnedOnWithAnInterval() {
        val activity = AppProcess.start(listOf(work))
        val screen = openOption(activity, { it.binding!!.optionRow.fourthItem }, R.id.navigation_select_wake_up_check)
        // The enable switch is clicked and the app settled before an interval row is picked.
        screen.requireView().findViewById<CompoundButton>(R.id.enable_switch)!!.performClick()
        AppProcess.settle(activity)
        pick(screen.requireView().findViewById(R.id.list)!!, "3 minutes later")
        backAndSave(activity)

        val saved = stored(activity)
        assertTrue(saved.isWakeUpCheckOn)
        // The "3 minutes later" row is stored as an interval of 3.
        assertEquals(3, saved.wakeUpCheckInterval)
    }

    @Test
    fun aVibrationPatternFromTheListIsSaved() {
        val activity = AppProcess.start(listOf(work))
        val screen = openOption(activity, { it.binding!!.optionRow.thirdItem }, R.id.navigation_select_vibration)
        val list = screen.requireView().findViewById<RecyclerView>(R.id.list)!!
        // Only CheckedTextView children count as pattern rows. More than one is required so a
        // pattern different from the current one exists.
        val names = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<android.widget.CheckedTextView>()
        assertTrue(names.size > 1)
        // Takes the first pattern whose name differs from the alarm's current vibrationName, so
        // saving must change it.
        val other = names.first { it.text.toString() != work.vibrationName }
        other.performClick()
        backAndSave(activity)

        val saved = stored(activity)
        assertEquals(other.text.toString(), saved.vibrationName)
        // A changed vibrationData shows the pattern's data was saved along with its name.
        assertNotEquals(work.vibrationData, saved.vibrationData)
    }

    /** Opens the ringtone screen of the alarm's editor on the CALM theme's chip. */
    private fun calmRingtones(activity: MainActivity): io.pelsalor.superalarm.fragment.SelectRingtoneFragment {
        // firstItem leads to the ringtone screen. The cast gives access to its binding.
        val screen = openOption(activity, { it.binding!!.optionRow.firstItem }, R.id.navigation_select_ringtone)
            as io.pelsalor.superalarm.fragment.SelectRingtoneFragment
        val chips = screen.binding!!.themeChips
        // The chip label is resolved through getLabel with the activity, so the text match works
        // in whatever locale the test runs.
        val calm = io.pelsalor.superalarm.data.RingtoneTheme.CALM.getLabel(activity)
        (0 until chips.childCount).map { chips.getChildAt(it) as TextView }.first { it.text == calm }.performClick()
        // Settling after the chip click lets the list show that theme's ringtones before rows are
        // read.
        AppProcess.settle(activity)
        return screen
    }

    @Test
    fun aRingtoneOfAnotherThemeIsSaved() {
        val activity = AppProcess.start(listOf(work))
        val screen = calmRingtones(activity)
        val list = screen.binding!!.tabList
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        rows.first { "Calm Ringtone" in AppProcess.texts(it) }.performClick()
        // The screen draws, and its volume slider, dragged to 40%, stores 40 (of 0-100).
        screen.requireView().draw(Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)))
        // The slider's geometry is read after the draw above.
        val slider = screen.binding!!.volumeSlider
        // Half the slider's height puts each touch on the track's vertical middle.
        val y = slider.height / 2f
        // x = trackSidePadding + fraction × trackWidth, which is the track start at 0 and 40%
        // along at 0.4. DOWN at 0, then MOVE and UP at 0.4, drags the thumb to 40%.
        listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 0.4f, MotionEvent.ACTION_UP to 0.4f).forEach { (action, at) ->
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, slider.trackSidePadding + at * slider.trackWidth, y, 0))
        }
        backAndSave(activity)

        assertEquals("Calm Ringtone", stored(activity).ringtoneName)
        // A tolerance of 1 around 40 allows for rounding between touch position and stored volume.
        assertEquals(40f, stored(activity).ringtoneVolume, 1f)
        // The editor's ringtone label shows the new name after the round trip.
        assertTrue(lastLabels.toString(), "Calm Ringtone" in lastLabels)
    }

    @Test
    fun missionsCanBeDeletedWithUndoReorderedAndTurnedOff() {
        val activity = AppProcess.start(listOf(work))
        // The mission row's fifthItem opens the mission screen. The cast exposes its binding,
        // missions and alarm.
        val screen = openOption(activity, { it.binding!!.missionRow.fifthItem }, R.id.navigation_select_mission) as SelectMissionFragment
        val list = screen.binding!!.list
        // Takes every ItemTouchHelper on the mission list and extracts its callback; the swipe and
        // reorder callbacks are then told apart by type.
        val helpers = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }
            .filterIsInstance<ItemTouchHelper>().map { callbackOf(it) }
        val swipe = helpers.first { it is app.alarm.ui.SwipeActionCallback }
        val reorder = helpers.first { it is app.alarm.ui.MissionReorderCallback }
        // A completed swipe on the first row, as the screen's swipe helper reports it.
        swipe.onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        AppProcess.settle(activity)
        // Both the screen's shown missions and the alarm it edits drop m1 after the swipe.
        assertEquals(listOf("m2"), screen.missions.value!!.map { it.id })
        assertEquals(listOf("m2"), screen.alarm.missions.map { it.id })
        // The undo snackbar action restores the swiped mission.
        activity.window.decorView.findViewById<View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        AppProcess.settle(activity)
        // m1 comes back in front of m2, its original place.
        assertEquals(listOf("m1", "m2"), screen.alarm.missions.map { it.id })

        // Dragging the second row above the first, as the reorder helper reports it.
        reorder.onMove(list, list.findViewHolderForAdapterPosition(1)!!, list.findViewHolderForAdapterPosition(0)!!)
        // The saved isMissionsOn of false shows this single click leaves missions off.
        screen.binding!!.enableSwitch.performClick()
        backAndSave(activity)

        val saved = stored(activity)
        // onMove from position 1 to position 0 is saved as m2, m1. The order is kept even with
        // missions turned off.
        assertEquals(listOf("m2", "m1"), saved.missions.map { it.id })
        assertFalse(saved.isMissionsOn)
    }

    @Test
    fun randomByThemeIsSavedAsTheThemesRandomType() {
        val activity = AppProcess.start(listOf(work))
        val screen = calmRingtones(activity)
        // Random is checked while the CALM chip is selected.
        screen.binding!!.randomCheck.performClick()
        backAndSave(activity)

        // RingtoneType.Random carries the theme, so equality shows CALM was taken from the
        // selected chip.
        assertEquals(io.pelsalor.superalarm.data.RingtoneType.Random(io.pelsalor.superalarm.data.RingtoneTheme.CALM), stored(activity).ringtoneType)
    }

    @Test
    fun aSecondMissionNeedsMembershipWhileUnpaid() {
        val activity = AppProcess.start(listOf(work))
        val screen = openOption(activity, { it.binding!!.missionRow.fifthItem }, R.id.navigation_select_mission) as SelectMissionFragment
        // Add on the mission screen is clicked with work already holding two missions.
        screen.binding!!.addButton.performClick()
        AppProcess.settle(activity)
        // The app lands on the membership upgrade destination instead of adding a mission row.
        assertEquals(R.id.pr_navigation_membership_upgrade, activity.getNavController().currentDestination?.id)
    }
}
