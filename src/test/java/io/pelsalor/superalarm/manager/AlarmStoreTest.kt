/*
 * Checks how AlarmStore loads its alarm list from alarms.json in device-protected storage. Each
 * test writes, deletes or breaks the file, and load() calls AlarmStore.init, then polls the main
 * looper until alarmListLiveData holds a new list. The setup runs the shared initializers and sets
 * the DurationFactory defaults on the first test only, guarded by the companion flag started.
 */
package io.pelsalor.superalarm.manager

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.pelsalor.lib.shared.initializer.ManagersInitializer
import io.pelsalor.superalarm.R
import io.pelsalor.superalarm.data.Alarm
import app.executor.DurationFactory
import java.io.File
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The alarm list's store: the alarm list comes from alarms.json in device-protected storage. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AlarmStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val alarmsFile = File(context.createDeviceProtectedStorageContext().filesDir, "alarms.json")

    @Before
    fun startSharedManagers() {
        // Once per process, as androidx.startup runs them: the shared managers (app preferences),
        // then the defaults that the app's own initializer sets before it loads the alarms.
        if (started) return
        ManagersInitializer().create(context)
        RingtoneRepository.initialize(context)
        // With limit = 2 the split happens at the first slash only, so the third vibration entry
        // gives a name and data, and any further slash stays in the data.
        val vibration = context.resources.getStringArray(R.array.vibrations)[2].split("/", limit = 2)
        DurationFactory.defaultName = vibration[0]
        DurationFactory.defaultData = vibration[1]
        started = true
    }

    private fun load(): List<Alarm> {
        // The previous value is kept so that only a different list object ends the wait; !==
        // compares identity, so a new list equal to the old one still counts.
        val before = AlarmStore.alarmListLiveData.value
        AlarmStore.init(context)
        // Polls up to 500 rounds, 10 ms apart, before failing with AssertionError.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            val list = AlarmStore.alarmListLiveData.value
            if (list != null && list !== before) return list
            Thread.sleep(10)
        }
        throw AssertionError("alarms were not loaded")
    }

    @Test
    fun storedAlarmsAreLoaded() {
        val weekdays = Alarm(time = LocalTime.of(6, 45), repeatDays = setOf(1, 2, 3, 4, 5), name = "Work")
        val off = Alarm(time = LocalTime.of(5, 0), isEnabled = false)
        alarmsFile.parentFile!!.mkdirs()
        // The file is written with AlarmStore's own gson, so it has the form the store reads back;
        // the assertion then needs equal Alarm values in the same order.
        alarmsFile.writeText(AlarmStore.gson.toJson(listOf(weekdays, off)))

        assertEquals(listOf(weekdays, off), load())
    }

    @Test
    fun missingOrBrokenFileGivesTheTwoDisabledDefaults() {
        alarmsFile.delete()
        val defaults = load()
        assertEquals(listOf(LocalTime.of(7, 30), LocalTime.of(9, 0)), defaults.map { it.time })
        assertEquals(listOf(setOf(1, 2, 3, 4, 5), setOf(6, 7)), defaults.map { it.repeatDays })
        assertFalse(defaults.any { it.isEnabled })

        alarmsFile.writeText("{not json")
        assertEquals(defaults.map { it.time }, load().map { it.time })
    }

    companion object {
        private var started = false
    }
}
