/*
 * Robolectric tests that deliver alarm and system broadcasts to the app's receivers and check the
 * resulting alarms, notifications and schedule. Each test writes alarms.json, starts the app,
 * fires a scheduled alarm or sends a broadcast, then idles the main looper before asserting.
 * Holiday tests use a local HolidayServer or the holidays_cache preferences. The reschedule tests
 * cancel the system alarm and expect a boot or package-replaced broadcast to restore the same
 * trigger time.
 */
package io.pelsalor.superalarm

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import holidays.HolidayServer
import io.pelsalor.superalarm.AppProcess.context
import io.pelsalor.superalarm.manager.AlarmStore
import io.pelsalor.superalarm.manager.HolidayManager
import io.pelsalor.superalarm.service.AlarmReceiver
import java.io.File
import java.time.LocalDate
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Jobs A14 (skip consumed), A21 upcoming-alarm notice, A22 holidays, A23 reschedule: the
 * broadcasts AlarmManager and the system send, delivered to the manifest's receivers.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmEventsTest {
    private val app get() = context as Application
    private val alarmManager get() = context.getSystemService(AlarmManager::class.java)!!
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java)!!)
    private val prefs get() = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    /** The app starts with [alarms] (JSON, as in alarms.json); exact alarms as installed (USE_EXACT_ALARM). */
    private fun start(alarms: String) {
        // The file goes into device-protected storage, with its directory created if missing,
        // because that storage is readable before the first unlock.
        File(context.createDeviceProtectedStorageContext().filesDir.apply { mkdirs() }, "alarms.json").writeText(alarms)
        AppProcess.start()
    }

    /**
     * Returns the latest scheduled alarm whose pending intent carries this action, or null when
     * there is none.
     */
    private fun scheduled(action: String) =
        shadowOf(alarmManager).scheduledAlarms.lastOrNull { shadowOf(it.operation).savedIntent.action == action }

    /**
     * Idles the main looper 50 times with 10 ms sleeps (about half a second), so results posted
     * from other threads get run before assertions.
     */
    private fun idle() = repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    /**
     * Returns a wall-clock time the given minutes ahead, truncated to the minute; for example,
     * 07:15:42 plus 120 gives 09:15. Past midnight it wraps, as LocalTime does.
     */
    private fun now(plusMinutes: Long) = LocalTime.now().plusMinutes(plusMinutes).withSecond(0).withNano(0)

    @Test
    fun aSkippedAlarmIsConsumedWithoutRinging() {
        start("""[{"id":"a1","isEnabled":true,"time":"${now(120)}","repeatDays":[1,2,3,4,5,6,7],"isSkipNext":true}]""")

        shadowOf(alarmManager).fireAlarm(scheduled("io.pelsalor.superalarm.ACTION_ALARM_FIRED")!!)
        idle()

        // The test takes the absence of a started service to mean the alarm did not ring.
        // Notification 1 and the cleared isSkipNext show the skip was consumed.
        assertNull(shadowOf(app).nextStartedService)
        assertNotNull(notifications.getNotification(1))
        assertFalse(AlarmStore.alarmListLiveData.value!!.single().isSkipNext)
    }

    @Test
    fun aHolidayFromTheHolidayServerSkipsASkipHolidaysAlarm() {
        // The server is given US holidays with today's date mapped to Test Day. Stopping it in
        // finally frees the port even when an assertion fails.
        val server = HolidayServer(8734, mapOf("US" to mapOf(LocalDate.now().toString() to listOf("Test Day")))).start()
        try {
            start("""[{"id":"a1","isEnabled":true,"time":"${now(120)}","repeatDays":[1,2,3,4,5,6,7],"isSkipHolidays":true}]""")
            // Idles for up to 100 rounds until holidays have loaded, then checks that the server's
            // answer was cached.
            repeat(100) { if (!HolidayManager.hasHolidays()) idle() }
            assertTrue(context.getSharedPreferences("holidays_cache", Context.MODE_PRIVATE).getString("holidays_json", "")!!.contains("Test Day"))

            shadowOf(alarmManager).fireAlarm(scheduled("io.pelsalor.superalarm.ACTION_ALARM_FIRED")!!)
            idle()

            assertNull(shadowOf(app).nextStartedService)
            assertTrue(shadowOf(notifications.getNotification(2)).contentText.contains("Test Day"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun cachedHolidaysAreReadBackWithoutTheServer() {
        // Today's holiday is put in the cache before start with no server running, so only the
        // cache can supply it.
        context.getSharedPreferences("holidays_cache", Context.MODE_PRIVATE).edit()
            .putString("holidays_json", """{"US":{"${LocalDate.now()}":["Cached Day"]}}""").commit()
        start("[]")
        repeat(20) { if (!HolidayManager.hasHolidays()) idle() }

        assertEquals("Cached Day", HolidayManager.holidays.value!![LocalDate.now()]!!.name)
    }

    @Test
    fun theUpcomingNoticeIsSetBeforeTheAlarmAndPostedWithItsAction() {
        prefs.edit().putBoolean("use_upcoming_alarms_notification", true).putInt("upcoming_alarms_notification_interval", 30).commit()
        start("""[{"id":"a1","isEnabled":true,"time":"${now(120)}","repeatDays":[1,2,3,4,5,6,7]}]""")

        val notice = scheduled("io.pelsalor.superalarm.ACTION_UPCOMING_ALARMS_NOTIFICATION_FIRED")!!
        // With an interval of 30, the notice must fire 30 × 60000 = 1,800,000 ms before the next
        // alarm clock.
        assertEquals(30L * 60000, alarmManager.nextAlarmClock.triggerTime - notice.triggerAtTime)
        shadowOf(alarmManager).fireAlarm(notice)
        idle()

        val action = notifications.getNotification(3).actions.single()
        assertEquals("io.pelsalor.superalarm.ACTION_CANCEL_UPCOMING_ALARMS", shadowOf(action.actionIntent).savedIntent.action)
    }

    @Test
    fun cancelUpcomingSkipsRepeatingAndTurnsOffOneOffAlarmsDueWithinTheInterval() {
        prefs.edit().putBoolean("use_upcoming_alarms_notification", true).putInt("upcoming_alarms_notification_interval", 30).commit()
        // Alarm r (repeating, in 20 min) and alarm o (one-off, in 15 min) fall inside the
        // 30-minute interval. Alarm later, in 90 min, falls outside it.
        start("""[{"id":"r","isEnabled":true,"time":"${now(20)}","repeatDays":[1,2,3,4,5,6,7]},{"id":"o","isEnabled":true,"time":"${now(15)}"},{"id":"later","isEnabled":true,"time":"${now(90)}"}]""")

        context.sendBroadcast(Intent(context, AlarmReceiver::class.java).setAction("io.pelsalor.superalarm.ACTION_CANCEL_UPCOMING_ALARMS"))
        idle()

        val alarms = AlarmStore.alarmListLiveData.value!!.associateBy { it.id }
        // Inside the interval, the repeating alarm is skipped but stays enabled and the one-off is
        // turned off. The later alarm is untouched.
        assertTrue(alarms["r"]!!.isSkipNext && alarms["r"]!!.isEnabled)
        assertFalse(alarms["o"]!!.isEnabled)
        assertTrue(alarms["later"]!!.isEnabled && !alarms["later"]!!.isSkipNext)
    }

    @Test
    fun aBootBroadcastSetsTheNextAlarmAgain() {
        start("""[{"id":"a1","isEnabled":true,"time":"${now(120)}","repeatDays":[1,2,3,4,5,6,7]}]""")
        val fired = scheduled("io.pelsalor.superalarm.ACTION_ALARM_FIRED")!!
        alarmManager.cancel(fired.operation!!) // a reboot clears the system's alarms
        // Cancelling leaves no next alarm clock, so the final assertion can pass only if the boot
        // broadcast scheduled the alarm again.
        assertNull(alarmManager.nextAlarmClock)

        context.sendBroadcast(Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED))
        idle()

        assertEquals(fired.triggerAtTime, alarmManager.nextAlarmClock!!.triggerTime)
    }

    @Test
    fun anAppUpdateReschedules() {
        start("""[{"id":"a1","isEnabled":true,"time":"${now(120)}","repeatDays":[1,2,3,4,5,6,7]}]""")
        val fired = scheduled("io.pelsalor.superalarm.ACTION_ALARM_FIRED")!!
        alarmManager.cancel(fired.operation!!)

        context.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        idle()

        assertEquals(fired.triggerAtTime, alarmManager.nextAlarmClock!!.triggerTime)
    }
}
