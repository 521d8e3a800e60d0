/*
 * Drives the alarm editor through the whole app. Each test starts the app with AppProcess.start
 * and the single stored alarm work, then opens the editor by tapping the first list row. It edits
 * through the fragment's binding or its views and reads alarms.json back from device-protected
 * storage. The helpers keep one order: settle after every click or navigation, so the looper has
 * delivered its work before a destination or the file is checked.
 */
package io.pelsalor.superalarm

import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import java.time.LocalDate
import org.junit.Assert.assertFalse
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.fragment.EditAlarmFragment
import io.pelsalor.superalarm.fragment.dayRepeat
import io.pelsalor.superalarm.fragment.friday
import io.pelsalor.superalarm.fragment.hourInput
import io.pelsalor.superalarm.fragment.hourPicker
import io.pelsalor.superalarm.fragment.input
import io.pelsalor.superalarm.fragment.memoRow
import io.pelsalor.superalarm.fragment.minuteInput
import io.pelsalor.superalarm.fragment.minutePicker
import io.pelsalor.superalarm.fragment.nameRow
import io.pelsalor.superalarm.fragment.saveButton
import io.pelsalor.superalarm.fragment.timeLabel
import io.pelsalor.superalarm.fragment.timePicker
import io.pelsalor.superalarm.manager.AlarmStore
import io.pelsalor.superalarm.manager.RingtoneRepository
import java.io.File
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** the edit screen, opened from a row of the alarm list, changes and saves an alarm. */
@RunWith(RobolectricTestRunner::class)
class EditAlarmTest {
    /** The alarms below take the bundled default ringtone, which the app's start reads first. */
    @Before
    fun ringtones() = RingtoneRepository.initialize(AppProcess.context)

    /**
     * Starts disabled on days 1 to 5; the saves below are read against these values, so a saved
     * edit must show isEnabled true and Saturday added as 6.
     */
    private val work by lazy { Alarm(id = "work", time = LocalTime.of(6, 45), repeatDays = setOf(1, 2, 3, 4, 5), name = "Work", isEnabled = false) }

    /**
     * Settles first so a save still waiting on the looper reaches the file; the TypeToken gives
     * Gson the List<Alarm> element type, which the erased List class could not.
     */
    private fun stored(activity: MainActivity): List<Alarm> {
        AppProcess.settle(activity)
        val file = File(AppProcess.context.createDeviceProtectedStorageContext().filesDir, "alarms.json")
        return AlarmStore.gson.fromJson(file.readText(), object : TypeToken<List<Alarm>>() {}.type)
    }

    /**
     * first throws NoSuchElementException when no EditAlarmFragment is among the nav host's
     * children, so a missing editor fails here rather than at a later binding access.
     */
    private fun editor(activity: MainActivity): EditAlarmFragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
            .childFragmentManager.fragments.first { it is EditAlarmFragment } as EditAlarmFragment

    /** Opens the first row's alarm in the editor, as a tap on the row does. */
    private fun openFirstRow(activity: MainActivity): EditAlarmFragment {
        (activity.findViewById<RecyclerView>(R.id.list)!!.getChildAt(0) as android.view.ViewGroup).getChildAt(0).performClick()
        // The destination check proves the tap navigated before the editor is looked up.
        AppProcess.settle(activity)
        assertEquals(R.id.navigation_edit_alarm, activity.getNavController().currentDestination?.id)
        return editor(activity)
    }

    /**
     * Depth-first, returns the first CompoundButton in the row, taken as the row's on/off switch;
     * null when the row has none.
     */
    private fun switchOf(view: android.view.View): android.widget.CompoundButton? = when (view) {
        is android.widget.CompoundButton -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { switchOf(view.getChildAt(it)) }
        else -> null
    }

    /** Types a value into a time field the way the picker offers it: tap the centre, type, leave. */
    private fun type(field: EditText, text: String) {
        // Focus is taken, the text set and focus dropped; the listener is then called with false
        // directly, so the field's leave handling runs even where clearFocus delivered no focus
        // change.
        field.requestFocus()
        field.setText(text)
        field.clearFocus()
        field.onFocusChangeListener.onFocusChange(field, false)
    }

    /**
     * From work at 6:45 on days 1 to 5 and disabled, typing 8 and 20 and toggling Saturday must
     * store 8:20 on days 1 to 6, with the new name and memo, the alarm enabled and its id
     * unchanged.
     */
    @Test
    fun editingTimeDaysNameAndMemoSavesTheAlarm() {
        val activity = AppProcess.start(listOf(work))
        val edit = openFirstRow(activity)
        val b = edit.binding!!
        type(b.timePicker.hourInput as EditText, "8")
        type(b.timePicker.minuteInput as EditText, "20")
        // The Saturday button (the fragment tags each button with its day's ordinal).
        (1..7).map { activity.findViewById<ToggleButton>(activity.resources.getIdentifier("repeat_day_$it", "id", activity.packageName))!! }
            .first { it.tag == java.time.DayOfWeek.SATURDAY.ordinal }.performClick()
        (b.nameRow.input as EditText).setText("Gym")
        (b.memoRow.input as EditText).setText("bring shoes")
        assertTrue((b.timeLabel as TextView).text.isNotEmpty())
        b.saveButton.performClick()
        AppProcess.settle(activity)

        assertEquals(R.id.navigation_alarms, activity.getNavController().currentDestination?.id)
        val saved = stored(activity).single()
        assertEquals("work", saved.id)
        assertEquals(LocalTime.of(8, 20), saved.time)
        // Saturday is stored as 6, beside Monday to Friday as 1 to 5.
        assertEquals(setOf(1, 2, 3, 4, 5, 6), saved.repeatDays)
        assertEquals("Gym", saved.name)
        assertEquals("bring shoes", saved.memo)
        assertTrue(saved.isEnabled)
    }

    /**
     * Toggling Friday, already in work's days, is a change, so back opens a dialog instead of
     * leaving; its positive button discards, and the file must still hold work exactly.
     */
    @Test
    fun backWithChangesAsksBeforeDiscarding() {
        val activity = AppProcess.start(listOf(work))
        val edit = openFirstRow(activity)
        (edit.binding!!.dayRepeat.friday as ToggleButton).performClick()
        activity.onBackPressedDispatcher.onBackPressed()
        AppProcess.settle(activity)

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // While the dialog shows, the editor stays the current destination.
        assertEquals(R.id.navigation_edit_alarm, activity.getNavController().currentDestination?.id)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppProcess.settle(activity)
        assertEquals(R.id.navigation_alarms, activity.getNavController().currentDestination?.id)
        assertEquals(work, stored(activity).single())
    }

    /**
     * After a save enables work, the list's switch turns it off; reopening the editor and going
     * back with no change must not write the editor's enabled copy over that, so the stored alarm
     * stays disabled.
     */
    @Test
    fun aSavedEditIsNotSavedAgainWhenTheListComesBack() {
        val activity = AppProcess.start(listOf(work))
        openFirstRow(activity).binding!!.saveButton.performClick()
        AppProcess.settle(activity)
        assertTrue(stored(activity).single().isEnabled)
        // Turned off from the list, then the editor is opened and left unchanged.
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        switchOf(list.getChildAt(0))!!.performClick()
        AppProcess.settle(activity)
        openFirstRow(activity)
        activity.onBackPressedDispatcher.onBackPressed()
        AppProcess.settle(activity)

        assertEquals(R.id.navigation_alarms, activity.getNavController().currentDestination?.id)
        assertEquals(false, stored(activity).single().isEnabled)
    }
    @Test
    fun aOneOffDateFromTheCalendarIsSavedOnlyWhileItLiesAhead() {
        // The 24-hour setting is written before the app starts, so the hour field takes 0 and 23
        // as hours of the day.
        Settings.System.putString(AppProcess.context.contentResolver, Settings.System.TIME_12_24, "24")
        val activity = AppProcess.start(listOf(work))
        val edit = openFirstRow(activity)
        val b = edit.binding!!
        type(b.timePicker.hourInput as EditText, "0")
        type(b.timePicker.minuteInput as EditText, "0")
        // The calendar checkbox opens the date picker dialog, found next by its "datePicker" tag.
        activity.findViewById<CheckBox>(R.id.calendar)!!.performClick()
        AppProcess.settle(activity)
        // The calendar opens on today; confirming picks it, and today at 0:00 has passed.
        val picker = edit.childFragmentManager.findFragmentByTag("datePicker") as DialogFragment
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button)!!.performClick()
        AppProcess.settle(activity)
        // Today at 0:00 is already past, so save is disabled; 23:59 today lies ahead, which
        // enables it again.
        assertFalse(b.saveButton.isEnabled)
        type(b.timePicker.hourInput as EditText, "23")
        type(b.timePicker.minuteInput as EditText, "59")
        assertTrue(b.saveButton.isEnabled)
        b.saveButton.performClick()

        val saved = stored(activity).single()
        // The picked day is kept as the alarm's specific date and no repeat days are stored.
        assertEquals(LocalDate.now(), saved.specificDate)
        assertEquals(LocalTime.of(23, 59), saved.time)
        assertTrue(saved.repeatDays.isEmpty())
    }
}
