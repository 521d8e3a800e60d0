/*
 * Robolectric tests for the settings tab and the screens it opens: alarm settings switches and
 * steppers, the FAQ document with its table of contents, the power-off guard row, sharing, and our
 * story with its support chat link. openSettings starts the app with no alarms and taps the
 * settings tab, and it must run before clickRow or destination. Most checks read a stored value
 * back or check the nav controller's current destination after settling.
 */
package io.pelsalor.superalarm

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.d_2
import io.pelsalor.superalarm.AppProcess.settle
import io.pelsalor.superalarm.AppProcess.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs S1-S5: the settings tab, alarm settings, FAQ, our story and share, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var activity: MainActivity

    /** Starts the app and opens the settings tab from the bottom navigation. */
    private fun openSettings() {
        // Assigned before any other helper reads it.
        activity = AppProcess.start(emptyList())
        activity.findViewById<View>(R.id.navigation_settings)!!.performClick()
        settle(activity)
        assertEquals(R.id.navigation_settings, activity.getNavController().currentDestination?.id)
    }

    /** Clicks the settings row titled [title], as a tap on it. */
    private fun clickRow(title: String) {
        // Only rows that are laid out are children, and first throws if no visible row shows the
        // title.
        val list = activity.findViewById<RecyclerView>(androidx.preference.R.id.recycler_view)!!
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { title in texts(it) }
        row.performClick()
        settle(activity)
    }

    private fun destination() = activity.getNavController().currentDestination?.id

    @Test
    fun alarmSettingsSwitchIsStoredUnderItsKey() {
        openSettings()
        clickRow("Alarm settings")
        assertEquals(R.id.st_navigation_alarm_settings, destination())
        // The default passed here is false, so reading false before the tap means it starts off.
        assertFalse(d_2.d.getBoolean("play_alarm_missions", false))
        activity.findViewById<View>(R.id.play_alarm_missions_switch)!!.performClick()
        assertTrue(d_2.d.getBoolean("play_alarm_missions", false))
        activity.findViewById<View>(R.id.use_mission_sfx_switch)!!.performClick()
        // The default is true, so reading false proves the tap wrote the key.
        assertFalse(d_2.d.getBoolean("use_mission_sfx", true))
        // The upcoming-alarms notification takes 15 minutes when first turned on.
        activity.findViewById<View>(R.id.use_upcoming_alarms_notification_switch)!!.performClick()
        assertTrue(d_2.d.getBoolean("use_upcoming_alarms_notification", false))
        // The default of -1 makes a missing interval fail.
        assertEquals(15, d_2.d.getInt("upcoming_alarms_notification_interval", -1))
    }

    @Test
    fun missionTimeLimitStepsByTenWithinItsBounds() {
        openSettings()
        clickRow("Alarm settings")
        val increase = activity.findViewById<View>(R.id.mission_time_limit_increase)!!
        val decrease = activity.findViewById<View>(R.id.mission_time_limit_decrease)!!
        val value = activity.findViewById<TextView>(R.id.mission_time_limit_value)!!
        // One step up takes the limit from 30 to 40, kept both as a preference in seconds and in
        // milliseconds.
        increase.performClick()
        assertEquals(40, d_2.d.getInt("mission_time_limit", 30))
        assertEquals(40_000L, heartbeat.MissionTimeLimit)
        assertTrue(value.text.toString(), "40" in value.text)
        // 40 goes to 30, then 20, then 10. At 10 the decrease button is disabled as the lower
        // bound.
        repeat(3) { decrease.performClick() }
        assertEquals(10, d_2.d.getInt("mission_time_limit", 30))
        assertFalse(decrease.isEnabled)
    }

    @Test
    fun faqListsItsHeadingsAndScrollsToOne() {
        openSettings()
        clickRow("FAQ")
        assertEquals(R.id.st_navigation_faq, destination())
        val document = activity.findViewById<TextView>(R.id.document)!!
        val text = document.text as Spanned
        // The table of contents is the text before the first Alarms section heading, so the three
        // headings must appear in it.
        val toc = text.toString().substringBefore("\n\nAlarms\n")
        assertTrue(text.toString(), "Alarms" in toc && "Why did my alarm not ring?" in toc && "Missions" in toc)
        // The contents marker is replaced, not shown as text.
        assertFalse(text.toString(), "{:toc}" in text)
        // Finds the table-of-contents span whose text is exactly this heading.
        val entry = text.getSpans(0, text.length, ClickableSpan::class.java)
            .first { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() == "Which missions are there?" }
        // A short screen, so that the document is taller than its scroll view.
        val root = activity.window.decorView
        // Measures and lays out at exactly 1080 by 400 pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 400)
        // Calls the span directly with the document view, as a tap on it would.
        entry.onClick(document)
        // The scroll view scrolls smoothly: frames pass and the window is drawn.
        repeat(20) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            activity.window.decorView.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 400, android.graphics.Bitmap.Config.ARGB_8888)))
        }
        val scroll = activity.findViewById<NestedScrollView>(R.id.scroll)!!
        assertTrue(scroll.scrollY > 0)
        // Go-to-top scrolls back to the start.
        activity.findViewById<View>(R.id.goto_top)!!.performClick()
        repeat(20) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            activity.window.decorView.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 400, android.graphics.Bitmap.Config.ARGB_8888)))
        }
        // After go-to-top and the same frames, the scroll is back at 0.
        assertEquals(0, scroll.scrollY)
    }

    @Test
    fun guardRowShowsOnOnlyWithItsPermissions() {
        // Grants the overlay permission, which alone does not make the row show ON.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)
        openSettings()
        // The guard preference is on while the accessibility service is not yet enabled, so the
        // row reads OFF.
        d_2.d.edit().putBoolean("use_power_off_guard", true).commit()
        fun guardRow() = activity.findViewById<RecyclerView>(androidx.preference.R.id.recycler_view)!!.let { list -> (0 until list.childCount).map { texts(list.getChildAt(it)) } }.first { "Power-off guard" in it }
        assertTrue(guardRow().toString(), "OFF" in guardRow())
        // Enables the app's power-off guard accessibility service in secure settings.
        android.provider.Settings.Secure.putString(activity.contentResolver, android.provider.Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            android.content.ComponentName(activity, io.pelsalor.lib.pog.service.PowerOffGuardAccessibilityService::class.java).flattenToString())
        // Leaving for the FAQ and coming back rebuilds the settings rows, so the row reads the new
        // state.
        clickRow("FAQ")
        activity.onBackPressedDispatcher.onBackPressed()
        settle(activity)
        assertTrue(guardRow().toString(), "ON" in guardRow())
    }

    @Test
    fun shareSendsOneOfTheMessagesWithTheLink() {
        openSettings()
        clickRow("Share with friends")
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        val link = activity.getString(R.string.st_share_app_link)
        // The text is one of two messages, chosen by the app, followed by the link.
        assertTrue(text, text == activity.getString(R.string.st_share_app_message1) + link ||
            text == activity.getString(R.string.st_share_app_message2) + link)
    }

    @Test
    fun ourStoryOpensTheLinkPageAndTheChat() {
        openSettings()
        clickRow("Our story")
        assertEquals(R.id.st_navigation_our_story, destination())
        activity.findViewById<View>(R.id.brand_pelsalor)!!.performClick()
        val view = shadowOf(activity).nextStartedActivity
        // The brand tap opens the link from the st_pelsalor_x_url string.
        assertEquals(activity.getString(R.string.st_pelsalor_x_url), view.dataString)
        // "Send DM" opens a new support chat.
        activity.findViewById<View>(R.id.send_dm)!!.performClick()
        settle(activity)
        assertEquals(R.id.sc_navigation_chat, destination())
        // With no chat key argument, the chat screen starts a new chat.
        assertEquals(null, activity.getNavController().currentBackStackEntry?.arguments?.getString("KEY_CHAT_KEY"))
    }
}
