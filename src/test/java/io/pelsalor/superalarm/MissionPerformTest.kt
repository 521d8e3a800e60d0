package io.pelsalor.superalarm

import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.mission.ui.MathMissionFragment
import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.lib.mission.fragment.MissionFragment
import io.pelsalor.superalarm.AppProcess.settle
import io.pelsalor.superalarm.data.Alarm
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Job M4: a mission is performed on navigation_mission through its own input. The missions are
 * opened as their config screen's preview does (from an alarm's mission list); done shows the
 * mission-done animation.
 */
@RunWith(RobolectricTestRunner::class)
class MissionPerformTest {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // Robolectric's media player plays assets only when told what they hold.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        activity = AppProcess.start(emptyList())
    }

    /** The mission's config screen (as the alarm's list opens it for an existing mission), then its preview menu item. */
    private fun preview(mission: Mission, config: Int = R.id.navigation_mission_math_config): MissionFragment {
        val nav = activity.getNavController()
        nav.navigate(R.id.navigation_select_mission, bundleOf("KEY_ALARM" to Alarm(missions = listOf(mission))))
        nav.navigate(config, bundleOf("KEY_MISSION" to mission))
        settle(activity)
        shadowOf(activity).clickMenuItem(R.id.menu_mission_preview)
        settle(activity)
        assertEquals(R.id.navigation_mission, nav.currentDestination!!.id)
        return current() as MissionFragment
    }

    private fun current(): Fragment =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    private fun wait(seconds: Int) {
        repeat(seconds) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); settle(activity) }
    }

    private fun math(host: MissionFragment) = host.childFragmentManager.fragments.single() as MathMissionFragment

    /** Digits on the mission's keypad, then the check key. */
    private fun answer(host: MissionFragment, value: String) {
        val keys = math(host).binding!!
        for (digit in value) {
            keys.root.findViewById<View>(activity.resources.getIdentifier("number$digit", "id", activity.packageName))!!.performClick()
        }
        keys.checkButton.performClick()
        wait(1)
    }

    @Test
    fun mathProblemsAreSolvedOnTheKeypad() {
        val host = preview(Mission(missionTask = "MATH", level = 1, count = 2))
        repeat(2) {
            val quiz = math(host).currentQuiz
            assertTrue(quiz.first, math(host).binding!!.questionText.text.contains(quiz.first))
            answer(host, quiz.second.toString())
        }

        assertEquals(2, host.binding!!.quizCount.index)
        assertEquals(View.VISIBLE, host.binding!!.missionDone.visibility)
    }

    @Test
    fun aWrongAnswerDoesNotCount() {
        val host = preview(Mission(missionTask = "MATH", level = 1, count = 2))
        val quiz = math(host).currentQuiz
        answer(host, (quiz.second + 1).toString())

        assertEquals(0, host.binding!!.quizCount.index)
        assertEquals(R.id.navigation_mission, activity.getNavController().currentDestination!!.id)
        assertFalse(host.binding!!.missionDone.visibility == View.VISIBLE)
    }

    @Test
    fun theTimeLimitRunsOutAndLeavesTheMission() {
        activity.getSharedPreferences(activity.packageName, android.content.Context.MODE_PRIVATE).edit()
            .putInt("mission_time_limit", 10).commit()
        val host = preview(Mission(missionTask = "MATH", level = 1, count = 2))
        assertEquals(10_000, host.binding!!.timeRemaining.max)
        wait(4)
        assertTrue(host.remainingTime.toString(), host.remainingTime in 5_000L..6_500L)
        wait(7)

        assertEquals(R.id.navigation_mission_math_config, activity.getNavController().currentDestination!!.id)
    }

    @Test
    fun theSentenceIsTypedAndAMismatchShows() {
        val extra = io.pelsalor.lib.mission.data.ExtraTyping(systemSentence = "Good morning").toExtra()
        val host = preview(Mission(missionTask = "TYPING", count = 1, extra = extra), R.id.navigation_mission_typing_config)
        val typing = host.childFragmentManager.fragments.single() as app.typing.TypingFragment
        val input = typing.binding!!.input
        input.setText("Good mx")
        settle(activity)
        // The mistyped letter is coloured as a failure.
        val spans = input.text!!.getSpans(0, input.length(), android.text.style.ForegroundColorSpan::class.java)
        assertTrue(spans.any { it.foregroundColor == input.failColor && input.text!!.getSpanStart(it) == 6 })
        input.setText("Good morning")
        wait(1)

        assertEquals(View.VISIBLE, host.binding!!.missionDone.visibility)
    }

    @Test
    fun shakesAreCountedFromTheAccelerometer() {
        val sensors = shadowOf(activity.getSystemService(android.hardware.SensorManager::class.java))
        val accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)
        val extra = io.pelsalor.lib.mission.data.ExtraShake(shaker = "SALT", shakeCount = 10).toExtra()
        val host = preview(Mission(missionTask = "SHAKE", count = 1, extra = extra), R.id.navigation_mission_shake_config)
        fun accelerate(g: Float) = sensors.sendSensorEventToListeners(
            org.robolectric.shadows.SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(floatArrayOf(0f, 0f, g * android.hardware.SensorManager.GRAVITY_EARTH)).setTimestamp(1L).build())
        repeat(10) {
            accelerate(1f)
            accelerate(3f)
            // A shake counts once every 250 ms at most.
            accelerate(3f)
            Thread.sleep(260)
        }
        wait(1)

        assertEquals(View.VISIBLE, host.binding!!.missionDone.visibility)
    }

    @Test
    fun stepsAreCountedFromTheAccelerometer() {
        val sensors = shadowOf(activity.getSystemService(android.hardware.SensorManager::class.java))
        val accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)
        val extra = io.pelsalor.lib.mission.data.ExtraStep(stepCount = 10).toExtra()
        val host = preview(Mission(missionTask = "STEP", count = 1, extra = extra), R.id.navigation_mission_step_config)
        fun accelerate(g: Float, thenMillis: Long) {
            sensors.sendSensorEventToListeners(
                org.robolectric.shadows.SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(floatArrayOf(0f, 0f, g * android.hardware.SensorManager.GRAVITY_EARTH)).setTimestamp(1L).build())
            Thread.sleep(thenMillis)
        }
        // At rest the running average settles near 1 g; each step is a dip below it, then a peak above.
        repeat(20) { accelerate(1f, 35) }
        repeat(10) {
            accelerate(0.5f, 40)
            accelerate(1.6f, 520)
        }
        wait(1)

        assertEquals(View.VISIBLE, host.binding!!.missionDone.visibility)
    }
}
