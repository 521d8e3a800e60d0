/*
 * Robolectric tests run an alarm that has missions through its whole ringing path, from the
 * scheduled AlarmManager alarm to the alarm screen and its mission host. Each mission is then
 * solved through its own input: keypad, typed text, grid taps or simulated accelerometer readings.
 * ring writes an alarms file, starts the app, fires the alarm and hands back the MissionFragment.
 * preview reaches the same host from a config screen instead. The main looper's clock is moved
 * forward one second at a time, and shown or paused windows are controlled so that time limits,
 * animations and sensor timing behave as on a device.
 */
package io.pelsalor.superalarm

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.media.MediaPlayer
import android.os.Looper
import android.os.SystemClock
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.mission.ui.MathMissionFragment
import app.mission.ui.MissionMemoryFragment
import app.typing.TypingFragment
import com.android.billingclient.api.BillingClient
import io.pelsalor.lib.mission.data.ExtraShake
import io.pelsalor.lib.mission.data.ExtraStep
import io.pelsalor.lib.mission.data.ExtraTyping
import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.lib.mission.fragment.MissionFragment
import io.pelsalor.superalarm.AppProcess.context
import io.pelsalor.superalarm.AppProcess.settle
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.fragment.AlarmFragment
import io.pelsalor.superalarm.service.AlarmService
import java.time.Duration
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSettings

/**
 * Jobs M4-M5: an alarm that has missions rings; its mission button leads to navigation_mission,
 * each mission is performed through its own input, and after the last one the alarm is dismissed.
 * One mission is opened as its config screen's preview does.
 */
@RunWith(RobolectricTestRunner::class)
class MissionPerformTest {
    /**
     * Whichever activity the test drives, the ringing AlarmActivity or MainActivity for previews;
     * destination and current read from it.
     */
    private lateinit var shown: Activity
    /**
     * Kept so a test can pause and resume the alarm screen.
     */
    private lateinit var ringing: ActivityController<AlarmActivity>

    @Before
    fun sounds() {
        // Robolectric's media player plays assets only when told what they hold.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
    }

    @After
    fun noPurchase() = BillingClient.purchases.clear()

    /**
     * An alarm with [missions] rings (AlarmManager -> AlarmReceiver -> AlarmService -> AlarmActivity); the user starts its missions.
     * Not [visible] while the object mission shows: its camera frame animates without end, and on a shown window
     * each of Robolectric's frames moves the clock on, past the mission's time limit.
     */
    private fun ring(vararg missions: Mission, visible: Boolean = true): MissionFragment {
        ShadowSettings.setCanDrawOverlays(true)
        // An enabled alarm two hours ahead on a whole minute, repeating every day, so it is always
        // scheduled. For example, 07:13:42 gives 09:13:00.
        val time = LocalTime.now().plusMinutes(120).withSecond(0).withNano(0)
        // The alarm is written into device-protected storage before the app starts, with missions
        // serialized by the store's own Gson.
        val list = io.pelsalor.superalarm.manager.AlarmStore.gson.toJson(missions)
        java.io.File(context.createDeviceProtectedStorageContext().filesDir.apply { mkdirs() }, "alarms.json")
            .writeText("""[{"id":"a1","isEnabled":true,"time":"$time","repeatDays":[1,2,3,4,5,6,7],"missions":$list}]""")
        AppProcess.start()
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        // Only the last scheduled alarm carrying the fire action is triggered; other scheduled
        // alarms are left alone.
        alarms.fireAlarm(alarms.scheduledAlarms.last { shadowOf(it.operation).savedIntent.action == "io.pelsalor.superalarm.ACTION_ALARM_FIRED" })
        // Idling runs the receiver, which in turn starts the service.
        shadowOf(Looper.getMainLooper()).idle()
        val app = shadowOf(context as android.app.Application)
        // Started services are drained until none is left, and the last one is run; its start
        // command opens AlarmActivity.
        Robolectric.buildService(AlarmService::class.java, generateSequence { app.nextStartedService }.last()).create().startCommand(0, 1)
        ringing = Robolectric.buildActivity(AlarmActivity::class.java, app.nextStartedActivity).setup()
        shown = ringing.get()
        if (visible) showWindow()
        (current() as AlarmFragment).binding!!.toggleButton.performClick()
        settle(shown)
        return current() as MissionFragment
    }

    /** The mission's config screen (as the alarm's list opens it for an existing mission), then its preview menu item. */
    private fun preview(mission: Mission, config: Int): MissionFragment {
        val activity = AppProcess.start(emptyList())
        shown = activity
        showWindow()
        val nav = activity.getNavController()
        // The list comes first so leaving the config screen or the preview has somewhere to return
        // to, as when an existing mission is opened.
        nav.navigate(R.id.navigation_select_mission, bundleOf("KEY_ALARM" to Alarm(missions = listOf(mission))))
        nav.navigate(config, bundleOf("KEY_MISSION" to mission))
        settle(activity)
        shadowOf(activity).clickMenuItem(R.id.menu_mission_preview)
        settle(activity)
        // Clicking preview must land on the mission host.
        assertEquals(R.id.navigation_mission, nav.currentDestination!!.id)
        return current() as MissionFragment
    }

    /**
     * The window manager shows the app's window: Robolectric's window session leaves it not visible
     * (window visibility GONE), so drawables such as the done animation's never start.
     */
    private fun showWindow() {
        val root = shown.window.decorView.parent
        // The decor view's parent is the view root; dispatchAppVisibility(true) is called on it by
        // reflection because it is not public API.
        root.javaClass.getMethod("dispatchAppVisibility", Boolean::class.javaPrimitiveType).invoke(root, true)
        settle(shown)
    }

    private fun destination() = when (val activity = shown) {
        is AlarmActivity -> activity.getNavController().currentDestination!!.id
        else -> (activity as MainActivity).getNavController().currentDestination!!.id
    }

    private fun current(): Fragment =
        (shown as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Time moves one second per step with a settle in between, so timers that reschedule every
     * second run in order. For example, wait(3) is three one-second idles.
     */
    private fun wait(seconds: Int) {
        repeat(seconds) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); settle(shown) }
    }

    private fun math(host: MissionFragment) = host.childFragmentManager.fragments.single() as MathMissionFragment

    /** Digits on the mission's keypad, then the check key. */
    private fun answer(host: MissionFragment, value: String) {
        // currentQuiz pairs the question text with its answer.
        val keys = math(host).binding!!
        for (digit in value) {
            // Keys are found by their id name, so "12" clicks number1 and then number2.
            keys.root.findViewById<View>(shown.resources.getIdentifier("number$digit", "id", shown.packageName))!!.performClick()
        }
        keys.checkButton.performClick()
        // A second lets the answer be judged and the next question or mission appear.
        wait(1)
    }

    /**
     * Registered once per test; tests touch it before ring so the mission finds an accelerometer
     * when it starts listening.
     */
    private val accelerometer by lazy {
        ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER).also { sensors().addSensor(it) }
    }

    private fun sensors() = shadowOf(context.getSystemService(android.hardware.SensorManager::class.java))

    private fun accelerate(g: Float) {
        // Only the z axis carries force, g times Earth's gravity, so the reading's size is g. For
        // example, 3f gives about 29.4 m/s². The timestamp is fixed, so any timing comes from the
        // real sleeps in the tests.
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
            .setValues(floatArrayOf(0f, 0f, g * android.hardware.SensorManager.GRAVITY_EARTH)).setTimestamp(1L).build())
    }

    /** The last mission was done: the alarm is dismissed as the ringing path does it (night briefing). */
    private fun assertDismissed() {
        // Three seconds cover the done animation before the night briefing opens.
        wait(3)
        assertEquals(R.id.navigation_briefing_night, destination())
    }

    @Test
    fun mathProblemsAreSolvedOnTheKeypad() {
        val host = ring(Mission(missionTask = "MATH", level = 1, count = 2))
        repeat(2) {
            val quiz = math(host).currentQuiz
            assertTrue(quiz.first, math(host).binding!!.questionText.text.contains(quiz.first))
            // Each round, the first too, asks a real level-1 question ("a + b") and checks its sum.
            assertEquals(quiz.first, quiz.second, quiz.first.split(" + ").sumOf { it.toInt() })
            answer(host, quiz.second.toString())
        }

        assertDismissed()
    }

    @Test
    fun aWrongAnswerDoesNotCountSoundsAndVibrates() {
        val host = ring(Mission(missionTask = "MATH", level = 1, count = 2))
        val quiz = math(host).currentQuiz
        answer(host, (quiz.second + 1).toString())

        // A wrong answer leaves the progress index at 0 and keeps the mission screen.
        assertEquals(0, host.binding!!.quizCount.index)
        assertEquals(R.id.navigation_mission, destination())
        // The incorrect sound's player has left PREPARED, so it was started.
        assertFalse(shadowOf(player(host, "incorrectMediaPlayer")).state == ShadowMediaPlayer.State.PREPARED)
        // The vibrator runs for 200 ms.
        assertEquals(200L, shadowOf(context.getSystemService(Vibrator::class.java)).milliseconds)
    }

    private fun player(host: MissionFragment, name: String) =
        MissionFragment::class.java.getDeclaredField(name).apply { isAccessible = true }.get(host) as MediaPlayer

    @Test
    fun backspaceTakesBackTheLastDigit() {
        val host = ring(Mission(missionTask = "MATH", level = 1, count = 2))
        val keys = math(host).binding!!
        keys.root.findViewById<View>(R.id.number9)!!.performClick()
        keys.backspaceButton.performClick()
        // After 9 and backspace the input is empty, so the correct answer alone is entered and
        // counts.
        answer(host, math(host).currentQuiz.second.toString())

        assertEquals(1, host.binding!!.quizCount.index)
    }

    @Test
    fun withoutMissionSoundsNoneIsPlayed() {
        // The mission sound setting is switched off before the app starts.
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().putBoolean("use_mission_sfx", false).commit()
        val host = ring(Mission(missionTask = "MATH", level = 1, count = 2))
        answer(host, (math(host).currentQuiz.second + 1).toString())
        answer(host, math(host).currentQuiz.second.toString())

        assertEquals(1, host.binding!!.quizCount.index)
        // Both players stay PREPARED, so neither was started, while the correct answer still
        // counts.
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(player(host, "incorrectMediaPlayer")).state)
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(player(host, "correctMediaPlayer")).state)
    }

    @Test
    fun theMissionsFollowOneAnotherThenTheAlarmIsDismissed() {
        val sentence = ExtraTyping(systemSentence = "Good morning").toExtra()
        val host = ring(Mission(missionTask = "MATH", level = 1, count = 1), Mission(missionTask = "TYPING", count = 1, extra = sentence))
        answer(host, math(host).currentQuiz.second.toString())

        // After the math mission, a new host is shown for the typing mission.
        val next = current() as MissionFragment
        assertTrue(next !== host)
        val typing = next.childFragmentManager.fragments.single() as TypingFragment
        // Typing the exact sentence is enough; no submit button is pressed.
        typing.binding!!.input.setText("Good morning")
        wait(1)
        assertDismissed()
    }

    @Test
    fun aMembersMissionShowsNoAdsStaysAndCounts() {
        // A membership the store holds (the test's own purchase): the mission screen asks to be rebuilt without ads.
        BillingClient.purchases += com.android.billingclient.api.Purchase(
            """{"productId":"pro_lifetime_2","orderId":"GPA.1","purchaseToken":"tok","purchaseTime":${System.currentTimeMillis()},"purchaseState":0}""",
            productType = BillingClient.ProductType.INAPP)
        val host = ring(Mission(missionTask = "MATH", level = 1, count = 2))
        // Members see neither the ad message nor the banner.
        assertEquals(View.GONE, host.binding!!.adMessage.visibility)
        assertEquals(View.GONE, host.binding!!.adBanner.visibility)
        answer(host, math(host).currentQuiz.second.toString())

        // The same host stays after a correct answer, so it was not rebuilt.
        assertTrue(current() === host)
        assertEquals(1, host.binding!!.quizCount.index)
    }

    @Test
    fun theTimeLimitCountsDownAndPausesWhileTheScreenIsPaused() {
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().putInt("mission_time_limit", 10).commit()
        val host = ring(Mission(missionTask = "MATH", level = 1, count = 2))
        // A limit of 10 seconds becomes a progress maximum of 10_000 ms.
        assertEquals(10_000, host.binding!!.timeRemaining.max)
        wait(3)
        // About 7 s remain after 3 s; the range allows for timing slack.
        assertTrue(host.remainingTime.toString(), host.remainingTime in 6_000L..7_500L)
        ringing.pause()
        wait(5)
        // Five seconds while paused leave the remaining time unchanged.
        assertTrue(host.remainingTime.toString(), host.remainingTime in 6_000L..7_500L)
        ringing.resume()
        // The user touches the screen (the alarm screen's own 10 s inactivity timer restarts).
        shown.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // Eight more seconds run past the roughly 7 s that remained.
        wait(8)

        // Run out: back on the alarm screen, which rings again.
        assertEquals(0L, host.remainingTime)
        assertEquals(R.id.navigation_alarm, destination())
    }

    @Test
    fun eachInputStartsTheTimeLimitAfresh() {
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().putInt("mission_time_limit", 10).commit()
        val host = ring(Mission(missionTask = "MATH", level = 1, count = 2))
        // Six seconds pass with no input before a single digit is pressed.
        wait(6)
        math(host).binding!!.root.findViewById<View>(R.id.number1)!!.performClick()
        settle(shown)

        // The digit restarts the 10 s limit, so more than 9 s remain.
        assertTrue(host.remainingTime.toString(), host.remainingTime > 9_000L)
    }

    @Test
    fun thePreviewTimeLimitRunsOutAndLeavesTheMission() {
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().putInt("mission_time_limit", 10).commit()
        val host = preview(Mission(missionTask = "MATH", level = 1, count = 2), R.id.navigation_mission_math_config)
        assertEquals(View.VISIBLE, host.binding!!.stopPreview.visibility)
        // Eleven seconds run past the 10 s limit, and the preview then closes.
        wait(11)

        // Running out in a preview returns to the config screen, not to an alarm.
        assertEquals(R.id.navigation_mission_math_config, destination())
    }

    @Test
    fun stopPreviewReturnsToTheConfigScreen() {
        val host = preview(Mission(missionTask = "MATH", level = 1, count = 2), R.id.navigation_mission_math_config)
        host.binding!!.stopPreview.performClick()
        // Two seconds let the stop finish and navigation return to the config screen.
        wait(2)

        assertEquals(R.id.navigation_mission_math_config, destination())
    }

    @Test
    fun theSentenceIsTypedAndAMismatchShows() {
        val extra = ExtraTyping(systemSentence = "Good morning").toExtra()
        val host = ring(Mission(missionTask = "TYPING", count = 1, extra = extra))
        val typing = host.childFragmentManager.fragments.single() as TypingFragment
        val input = typing.binding!!.input
        input.setText("Good mx")
        settle(shown)
        // The mistyped letter is coloured as a failure.
        val spans = input.text!!.getSpans(0, input.length(), android.text.style.ForegroundColorSpan::class.java)
        // In "Good mx", index 6 is the mistyped "x", and it carries the fail colour.
        assertTrue(spans.any { it.foregroundColor == input.failColor && input.text!!.getSpanStart(it) == 6 })
        input.setText("Good morning")
        wait(1)

        assertDismissed()
    }

    @Test
    fun theMemoryPatternIsShownAndTappedBack() {
        // The window stays hidden: its grid animates while the pattern shows, and each Robolectric
        // frame would move the clock on towards the time limit.
        val host = ring(Mission(missionTask = "MEMORY", level = 1, count = 1), visible = false)
        // The grid is the quiz view of the memory mission, which is the host's only child.
        val grid = (host.childFragmentManager.fragments.single() as MissionMemoryFragment).binding.quiz
        // Cells are square and split the width evenly; for example, a width of 300 over 3 cells
        // gives 100 px each.
        val cell = grid.width / grid.size
        // The pattern: the cells drawn lit while it shows (the display draws a frame every 100 ms
        // while the grid asks for one).
        val lit = mutableSetOf<Int>()
        val frame = object : Canvas() {
            override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) {
                // Any rectangle not drawn in the base colour counts as lit, with index row × size
                // + column. With 100 px cells and size 3, a centre at (150, 50) is row 0, column
                // 1, so index 1.
                if (paint.color != grid.baseColor) lit += (rect.centerY() / cell).toInt() * grid.size + (rect.centerX() / cell).toInt()
            }
        }
        grid.draw(frame)
        // About 6 s of real time is sampled, redrawing only when the grid asked for a frame.
        repeat(60) {
            Thread.sleep(100)
            shadowOf(grid).clearWasInvalidated()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (shadowOf(grid).wasInvalidated()) grid.draw(frame)
        }
        // A level-1 pattern lights three cells.
        assertEquals(3, lit.size)
        for (i in lit.toList()) {
            // Each lit cell is tapped at its centre, the reverse of the index formula above.
            val down = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, (i % grid.size * cell + cell / 2).toFloat(), (i / grid.size * cell + cell / 2).toFloat(), 0)
            grid.dispatchTouchEvent(down)
        }
        // Each tapped cell fades in for 400 ms before the pattern is judged.
        repeat(10) { Thread.sleep(100); grid.draw(frame) }
        // Shown only after the taps, so the judging and the done animation can run.
        showWindow()
        wait(1)

        assertDismissed()
    }

    @Test
    fun shakesAreCountedFromTheAccelerometer() {
        // Touched before ring, so the sensor exists when the mission starts listening.
        accelerometer
        val extra = ExtraShake(shaker = "SALT", shakeCount = 10).toExtra()
        ring(Mission(missionTask = "SHAKE", count = 1, extra = extra))
        // Ten rounds match shakeCount 10; each round rises from 1 g to 3 g, and the 260 ms sleep
        // exceeds the 250 ms gap.
        repeat(10) {
            accelerate(1f)
            accelerate(3f)
            // A shake counts once every 250 ms at most.
            accelerate(3f)
            Thread.sleep(260)
        }
        wait(1)

        assertDismissed()
    }

    @Test
    fun stepsAreCountedFromTheAccelerometer() {
        accelerometer
        val extra = ExtraStep(stepCount = 10).toExtra()
        ring(Mission(missionTask = "STEP", count = 1, extra = extra))
        fun accelerate(g: Float, thenMillis: Long) {
            accelerate(g)
            Thread.sleep(thenMillis)
        }
        // At rest the running average settles near 1 g; each step is a dip below it, then a peak above.
        repeat(20) { accelerate(1f, 35) }
        // Ten dips and peaks match stepCount 10; the 520 ms rest spaces the steps apart.
        repeat(10) {
            accelerate(0.5f, 40)
            accelerate(1.6f, 520)
        }
        wait(1)

        assertDismissed()
    }

    @Test
    fun withoutUseAltMissionNoAlternativeIsOffered() {
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().putBoolean("use_alt_mission", false).commit()
        // Hidden window, as ring's comment explains for the object mission.
        val host = ring(Mission(missionTask = "OBJECT", count = 1, extra = "1"), visible = false)

        // With the alternative setting off, the button is gone.
        assertEquals(View.GONE, host.requireView().findViewById<View>(R.id.alternative_mission_button)!!.visibility)
    }

    @Test
    fun theAlternativeMissionReplacesTheObjectMissionWithTyping() {
        val host = ring(Mission(missionTask = "OBJECT", count = 1, extra = "1"), visible = false)
        val button = host.requireView().findViewById<View>(R.id.alternative_mission_button)!!
        assertEquals(View.VISIBLE, button.visibility)
        // The alternative swaps the object mission for a typing mission inside the same host.
        button.performClick()
        settle(shown)
        showWindow()

        val typing = host.childFragmentManager.fragments.single() as TypingFragment
        // The sentence shown to the user is typed back exactly.
        typing.binding!!.input.setText(typing.sentenceLiveData.value!!.text)
        wait(1)
        assertDismissed()
    }
}
