/*
 * Tests the ringing path end to end under Robolectric. start() writes alarms.json and launches the
 * app. fire() finds the scheduled PendingIntent for an action in the shadow AlarmManager and fires
 * it. It then builds the AlarmService that the receiver started, and builds the AlarmActivity that
 * the service launched. Tests drive the alarm screen's buttons and check navigation, the stored
 * alarm, service starts and stops, and notification state. The shadow queues of started services
 * and activities are read in order, so tests drain them wherever older entries would hide the one
 * under test. The ringing field holds the service from the latest fire() call.
 */
package io.pelsalor.superalarm

import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.widget.EditText
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.alarm.ui.WakeUpCheckWaitingFragment
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import io.pelsalor.superalarm.AppProcess.context
import io.pelsalor.superalarm.AppProcess.settle
import io.pelsalor.lib.pog.service.PowerOffGuardAccessibilityService
import io.pelsalor.superalarm.fragment.AlarmFragment
import io.pelsalor.superalarm.fragment.BriefingNightFragment
import io.pelsalor.superalarm.fragment.WakeUpCheckFragment
import io.pelsalor.superalarm.manager.AlarmStore
import io.pelsalor.superalarm.service.AlarmService
import java.io.File
import java.time.Duration
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/**
 * Jobs A15-A19 and B3: the next alarm is set with AlarmManager; when it fires, AlarmReceiver starts
 * AlarmService, which launches AlarmActivity; snooze, dismiss, briefing and wake-up check follow.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmRingTest {
    /**
     * shadowOf on the Application gives the queues of services and activities it was asked to
     * start or stop.
     */
    private val app get() = context as Application
    /**
     * A getter, so each use fetches the service from the current context.
     */
    private val alarmManager get() = context.getSystemService(AlarmManager::class.java)!!

    /** The app starts with [alarms] (JSON, as in alarms.json); the user allowed the overlay. */
    private fun start(alarms: String): MainActivity {
        ShadowSettings.setCanDrawOverlays(true)
        // mkdirs first, because the device-protected files directory may not exist yet when the
        // test writes the store file.
        File(context.createDeviceProtectedStorageContext().filesDir.apply { mkdirs() }, "alarms.json").writeText(alarms)
        return AppProcess.start()
    }

    /**
     * Set by fire(); reading it before any fire() call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ringing: AlarmService

    /**
     * The last matching alarm wins when the same action was scheduled more than once. last()
     * throws NoSuchElementException when nothing matches.
     */
    private fun scheduled(action: String) =
        shadowOf(alarmManager).scheduledAlarms.last { shadowOf(it.operation).savedIntent.action == action }

    /** AlarmManager fires [action]: AlarmReceiver runs, the service it starts runs, and the activity it starts is launched. */
    private fun fire(action: String): AlarmActivity {
        // fireAlarm sends the PendingIntent, and idling the main looper runs the broadcast
        // receiver.
        shadowOf(alarmManager).fireAlarm(scheduled(action))
        shadowOf(Looper.getMainLooper()).idle()
        // The last service started is the receiver's (the alarm screen may have asked to ring before).
        val service = generateSequence { shadowOf(app).nextStartedService }.last()
        assertEquals(AlarmService::class.java.name, service.component!!.className)
        // Robolectric records started services without running them. The service is built from the
        // recorded Intent and given onCreate, then onStartCommand with flags 0 and startId 1.
        ringing = Robolectric.buildService(AlarmService::class.java, service).create().startCommand(0, 1).get()
        // The activity the service launched is taken from the application's started-activity
        // queue.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(AlarmActivity::class.java.name, started.component!!.className)
        // setup() takes the activity through create, start and resume and makes it visible. settle
        // then finishes its pending work.
        return Robolectric.buildActivity(AlarmActivity::class.java, started).setup().get().also { settle(it) }
    }

    /**
     * The last fragment under the nav host's child manager is taken as the screen on top.
     */
    private fun AlarmActivity.screen(): Fragment = r().findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments.last()

    /**
     * Truncating to whole minutes makes LocalTime.toString give HH:mm for the JSON. plusMinutes
     * wraps past midnight.
     */
    private fun now(plusMinutes: Long) = LocalTime.now().plusMinutes(plusMinutes).withSecond(0).withNano(0)

    @Test
    fun theNextAlarmIsSetAndRingsOnTheAlarmScreen() {
        // The power-off guard is on and its service enabled: the ringing screen says so.
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().putBoolean("use_power_off_guard", true).commit()
        // Listing the guard's component, flattened as package/class, in
        // ENABLED_ACCESSIBILITY_SERVICES makes the service count as enabled.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(context, PowerOffGuardAccessibilityService::class.java).flattenToString())
        // Repeat days 1 to 7 ring every day, at a time two hours ahead.
        start("""[{"id":"a1","isEnabled":true,"time":"${now(120)}","repeatDays":[1,2,3,4,5,6,7],"name":"Work"}]""")

        // getNextAlarmClock reports alarms set with setAlarmClock, so a non-null value shows the
        // app scheduled one.
        assertNotNull(alarmManager.nextAlarmClock)
        val activity = fire("io.pelsalor.superalarm.ACTION_ALARM_FIRED")

        // lastForegroundNotification is the notification the service passed to startForeground.
        val notification = shadowOf(ringing).lastForegroundNotification
        assertEquals("io.pelsalor.superalarm.CHANNEL_ALARM", notification.channelId)
        // The notification's channel must be registered with NotificationManager.
        assertNotNull(context.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(notification.channelId))
        // fire() drained the queue, so this entry was started afterwards, by the alarm screen.
        val service = shadowOf(app).nextStartedService // the alarm screen asks the service to ring
        assertEquals("io.pelsalor.superalarm.ACTION_ALARM_RING_ON", service.action)
        assertEquals(R.id.navigation_alarm, activity.getNavController().currentDestination?.id)
        assertEquals("a1", activity.alarm!!.id)
        assertTrue(AppProcess.texts(activity.window.decorView).contains("Work"))
        // The guard-active text appears because both the preference and the accessibility setting
        // were turned on above.
        assertTrue(AppProcess.texts(activity.window.decorView).contains(context.getString(R.string.power_off_guard_active)))
    }

    @Test
    fun snoozeCountsDownRingsAgainAndStopsAtItsRepeatCount() {
        // A 5-minute snooze interval that may be used once.
        start("""[{"id":"a1","isEnabled":true,"time":"${now(120)}","repeatDays":[1,2,3,4,5,6,7],"snoozeInterval":5,"snoozeRepeatCount":1}]""")
        val activity = fire("io.pelsalor.superalarm.ACTION_ALARM_FIRED")
        val snooze = (activity.screen() as AlarmFragment).binding!!.deleteButton
        // The snooze button is visible before any snooze is used.
        assertEquals(View.VISIBLE, snooze.visibility)

        snooze.performClick()
        assertEquals(R.id.navigation_alarm_snooze, activity.getNavController().currentDestination?.id)
        // The first snooze raises the view model's count to 1.
        assertEquals(1, activity.getAlarmViewModel().snoozeCount.value)

        // Idling plays the snooze screen's 5-minute animation, so the clock reaches the end of the snooze.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        // Settling after the five-minute advance returns the flow to the alarm screen.
        settle(activity)
        assertEquals(R.id.navigation_alarm, activity.getNavController().currentDestination?.id)
        // One snooze allowed: the snooze button is gone.
        assertEquals(View.GONE, (activity.screen() as AlarmFragment).binding!!.deleteButton.visibility)
    }

    @Test
    fun anAlarmWithMissionsStartsItsFirstMissionFromTheAlarmScreen() {
        // One MATH mission at level 1, count 1.
        start("""[{"id":"a1","isEnabled":true,"time":"${now(120)}","repeatDays":[1,2,3,4,5,6,7],"missions":[{"id":"m1","missionTask":"MATH","level":1,"count":1}]}]""")
        val activity = fire("io.pelsalor.superalarm.ACTION_ALARM_FIRED")
        val binding = (activity.screen() as AlarmFragment).binding!!
        // With a mission set, the dismiss button is hidden.
        assertEquals(View.GONE, binding.dismissButton.visibility)

        // toggleButton hands the alarm over to its mission.
        binding.toggleButton.performClick()
        // The mission screen itself is MissionPerformTest's; here the alarm hands over to it.
        assertEquals(R.id.navigation_mission, activity.getNavController().currentDestination?.id)
    }

    @Test
    fun dismissTurnsAOneOffAlarmOffShowsTheBriefingThenTheApp() {
        // No repeatDays, so this alarm rings once.
        start("""[{"id":"a1","isEnabled":true,"time":"${now(120)}","memo":"Water the plants"}]""")
        val activity = fire("io.pelsalor.superalarm.ACTION_ALARM_FIRED")

        (activity.screen() as AlarmFragment).binding!!.dismissButton.performClick()
        settle(activity)

        assertEquals(R.id.navigation_briefing_night, activity.getNavController().currentDestination?.id)
        // After dismissal, the one-off alarm is disabled in the live store.
        assertFalse(AlarmStore.alarmListLiveData.value!!.single().isEnabled)
        // nextStoppedService shows AlarmService was asked to stop.
        assertEquals(AlarmService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // The stopped service ends, and its ringing notification goes with it.
        ringing.onDestroy()
        // The notification with id 1 is gone once the service's onDestroy has run.
        assertNull(shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(1))

        (activity.screen() as BriefingNightFragment).binding!!.actionButton.performClick()
        settle(activity)
        // The main screen is started from the AlarmActivity, so it is read from that activity's
        // shadow.
        val main = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // The default of 0 is returned when the extra is missing, so 1 shows KEY_MAIN_TAB was set.
        assertEquals(1, main.getIntExtra("KEY_MAIN_TAB", 0))
    }

    @Test
    fun aWakeUpCheckIsSetAtDismissalAndFiresItsScreen() {
        // Wake-up check on, with a 5-minute interval.
        start("""[{"id":"a1","isEnabled":true,"time":"${now(120)}","repeatDays":[1,2,3,4,5,6,7],"isWakeUpCheckOn":true,"wakeUpCheckInterval":5}]""")
        // This local name hides the field. fire() still sets the field to the service it builds.
        val ringing = fire("io.pelsalor.superalarm.ACTION_ALARM_FIRED")
        (ringing.screen() as AlarmFragment).binding!!.dismissButton.performClick()
        settle(ringing)

        // Dismissal scheduled the wake-up check alarm.
        val check = scheduled("io.pelsalor.superalarm.ACTION_WAKE_UP_CHECK_FIRED")
        // (trigger − now) / 60000 gives minutes; 5 ± 0.1 allows 6 seconds between scheduling and
        // this check.
        assertEquals(5.0, (check.triggerAtTime - System.currentTimeMillis()) / 60000.0, 0.1)
        // Firing the check alarm runs the same receiver-to-service-to-activity path for the check
        // action.
        val activity = fire("io.pelsalor.superalarm.ACTION_WAKE_UP_CHECK_FIRED")
        assertTrue(activity.isWakeUpCheck())
        assertEquals(R.id.navigation_wake_up_check, activity.getNavController().currentDestination?.id)

        (activity.screen() as WakeUpCheckFragment).binding!!.imUp.performClick()
        settle(activity)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anUnansweredWakeUpCheckRingsAgain() {
        start("""[{"id":"a1","isEnabled":true,"time":"${now(120)}","repeatDays":[1,2,3,4,5,6,7],"isWakeUpCheckOn":true,"wakeUpCheckInterval":5}]""")
        val ringing = fire("io.pelsalor.superalarm.ACTION_ALARM_FIRED")
        (ringing.screen() as AlarmFragment).binding!!.dismissButton.performClick()
        settle(ringing)
        val activity = fire("io.pelsalor.superalarm.ACTION_WAKE_UP_CHECK_FIRED")
        // Drains every started service, so the last() below sees only services started during the
        // wait.
        generateSequence { shadowOf(app).nextStartedService }.count()

        // 100 seconds of main-looper time pass without an answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100))
        settle(activity)
        assertEquals(R.id.navigation_alarm, activity.getNavController().currentDestination?.id)
        // The screen is back on the alarm, and the newest service start asks to ring again.
        assertEquals("io.pelsalor.superalarm.ACTION_ALARM_RING_ON", generateSequence { shadowOf(app).nextStartedService }.last().action)
    }

    @Test
    fun aLockedRowOpensTheAlreadyAwakeVerificationWhichClearsTheCheck() {
        // A check pending for a1, five minutes ahead, marks its row as locked.
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit()
            .putLong("wake_up_check_time", System.currentTimeMillis() + 5 * 60000).putString("wake_up_check_alarm_id", "a1").commit()
        val main = start("""[{"id":"a1","isEnabled":true,"time":"${now(120)}","repeatDays":[1,2,3,4,5,6,7],"isWakeUpCheckOn":true}]""")
        val list = main.findViewById<RecyclerView>(R.id.list)!!

        // The user drags the locked row and lets go: ItemTouchHelper draws it moved, then back at rest.
        val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // mCallback is read by reflection because ItemTouchHelper does not expose it.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // The holder of the first laid-out row, which is a1's.
        val row = list.findContainingViewHolder(list.getChildAt(0))!!
        // dX of −40 with isCurrentlyActive true draws the row mid-swipe to the left.
        callback.onChildDraw(Canvas(), list, row, -40f, 0f, ItemTouchHelper.ACTION_STATE_SWIPE, true)
        // dX of 0 with isCurrentlyActive false draws it back at rest after release.
        callback.onChildDraw(Canvas(), list, row, 0f, 0f, ItemTouchHelper.ACTION_STATE_SWIPE, false)
        settle(main)
        // single() requires exactly one waiting sheet among the nav host's child fragments.
        val sheet = main.r().findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments.filterIsInstance<WakeUpCheckWaitingFragment>().single()
        sheet.requireView().findViewById<View>(R.id.verify_button)!!.performClick()
        settle(main)
        assertEquals(R.id.navigation_already_awake_verification, main.getNavController().currentDestination?.id)

        // The exact verification sentence from resources is typed into the input.
        main.findViewById<EditText>(R.id.input)!!.setText(context.getString(R.string.wuc_verification_sentence))
        settle(main)
        // The pending wake-up check is cleared, and the app returns to the alarm list.
        assertNull(AlarmStore.wakeUpCheck.value)
        assertEquals(R.id.navigation_alarms, main.getNavController().currentDestination?.id)
    }
}
