/*
 * Robolectric tests for the quick-alarm sheet reached from the alarm list's FAB popup. Each test
 * starts the app with one disabled weekday alarm, opens the sheet, taps offset buttons and save.
 * It then reads the alarms file back from device-protected storage and checks the new alarm's
 * time, flags and the stored vibration preference. The ringtone repository is initialized before
 * each test, and stored settles the activity before reading so that pending writes have landed.
 */
package io.pelsalor.superalarm

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.alarm.ui.QuickAlarmSheet
import com.google.gson.reflect.TypeToken
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.fragment.AlarmsFragment
import io.pelsalor.superalarm.manager.AlarmStore
import io.pelsalor.superalarm.manager.RingtoneRepository
import java.io.File
import java.time.Duration
import java.time.LocalDateTime
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** a quick alarm from the FAB popup's sheet, minutes from now. */
@RunWith(RobolectricTestRunner::class)
class QuickAlarmTest {
    /** The alarms below take the bundled default ringtone, which the app's start reads first. */
    @Before
    fun ringtones() = RingtoneRepository.initialize(AppProcess.context)

    /**
     * Seeded as the only existing alarm, so after a save the quick alarm is the second entry and
     * the last in the file.
     */
    private val work by lazy { Alarm(id = "work", time = LocalTime.of(6, 45), repeatDays = setOf(1, 2, 3, 4, 5), isEnabled = false) }

    /**
     * Parses with the store's own Gson instance, so Alarm fields map the same way they were
     * written.
     */
    private fun stored(activity: MainActivity): List<Alarm> {
        AppProcess.settle(activity)
        val file = File(AppProcess.context.createDeviceProtectedStorageContext().filesDir, "alarms.json")
        return AlarmStore.gson.fromJson(file.readText(), object : TypeToken<List<Alarm>>() {}.type)
    }

    /** FAB, then the popup's quick-alarm entry: the sheet that opens. */
    private fun openSheet(activity: MainActivity): View {
        // The alarm list is a child of the nav host's fragment manager, and first throws if it is
        // not attached.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        val alarms = host.childFragmentManager.fragments.first { it is AlarmsFragment } as AlarmsFragment
        alarms.binding!!.fab.performClick()
        // The popup exists only after the FAB click. The settle after this click lets the sheet
        // fragment attach before it is looked up.
        alarms.popupWindow!!.contentView.findViewById<View>(R.id.add_quick_alarm)!!.performClick()
        AppProcess.settle(activity)
        val sheet = host.childFragmentManager.fragments.first { it is QuickAlarmSheet } as QuickAlarmSheet
        // Returns the dialog's root view so that every control in the sheet can be found by id
        // from one place.
        return sheet.dialog!!.findViewById<View>(R.id.save)!!.rootView
    }

    /**
     * This throws if specificDate is null, so it only suits alarms that carry a date.
     */
    private fun alarmAt(alarm: Alarm) = LocalDateTime.of(alarm.specificDate, alarm.time)

    @Test
    fun quickAlarmIsSavedMinutesFromNowWithTheSheetsChoices() {
        val activity = AppProcess.start(listOf(work))
        val sheet = openSheet(activity)
        // With no offset chosen yet, save stays disabled.
        assertFalse(sheet.findViewById<View>(R.id.save)!!.isEnabled)
        // Five plus ten gives the 15 minutes that expected adds below.
        sheet.findViewById<View>(R.id.plus_5m)!!.performClick()
        sheet.findViewById<View>(R.id.plus_10m)!!.performClick()
        // The vibration box starts checked, so this click turns it off. Both the alarm and the
        // stored preference are expected to say false.
        sheet.findViewById<CheckBox>(R.id.enable_vibration_amplitude)!!.performClick()
        assertTrue(sheet.findViewById<View>(R.id.save)!!.isEnabled)
        // Taken just before save. The check below allows one minute either way between this clock
        // reading and the one taken by the save.
        val expected = LocalDateTime.now().plusMinutes(15)
        sheet.findViewById<View>(R.id.save)!!.performClick()

        val alarms = stored(activity)
        // The seeded work alarm plus the new quick alarm.
        assertEquals(2, alarms.size)
        val quick = alarms.last()
        assertTrue(quick.isEnabled)
        assertTrue(quick.repeatDays.isEmpty())
        assertTrue(Duration.between(expected, alarmAt(quick)).abs() <= Duration.ofMinutes(1))
        assertFalse(quick.isVibrationOn)
        val prefs = AppProcess.context.getSharedPreferences(AppProcess.context.packageName, Context.MODE_PRIVATE)
        // The default is true, so a key that was never written would make this fail.
        assertFalse(prefs.getBoolean("quick_alarm_vibration_enabled", true))
        assertEquals(2, activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list)!!.adapter!!.itemCount)
    }

    @Test
    fun theOffsetStopsAt24Hours() {
        val activity = AppProcess.start(listOf(work))
        val sheet = openSheet(activity)
        // 25 taps would make 25 hours, but the label and the saved time show the offset held at 24
        // hours.
        repeat(25) { sheet.findViewById<View>(R.id.plus_60m)!!.performClick() }
        assertTrue(sheet.findViewById<TextView>(R.id.alarm_offset)!!.text.contains("24"))
        val expected = LocalDateTime.now().plusHours(24)
        sheet.findViewById<View>(R.id.save)!!.performClick()

        val quick = stored(activity).last()
        assertTrue(Duration.between(expected, alarmAt(quick)).abs() <= Duration.ofMinutes(1))
    }
}
