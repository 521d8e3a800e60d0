/*
 * Robolectric tests drive the mission set-up flow through the real navigation graph. Each test
 * starts on the mission list for a new Alarm, opens the add list, taps a type's row, changes its
 * config screen and presses the action button. It then reads the saved mission back from the list
 * fragment's alarm. The helpers find views by their visible text, climb to a clickable ancestor,
 * and settle the activity after every action so navigation and fragment transactions finish before
 * any assertion. The typing tests also read the sentences file the store writes, and tests that
 * seed the store directly empty it again at their end.
 */
package io.pelsalor.superalarm

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.loader.SentenceStore
import app.typing.MissionTypingAddFragment
import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.lib.mission.data.Sentence
import io.pelsalor.lib.mission.fragment.MissionMathConfigFragment
import io.pelsalor.lib.mission.fragment.typing.MissionTypingConfigFragment
import io.pelsalor.lib.premium.data.MembershipStatus
import io.pelsalor.superalarm.AppProcess.settle
import io.pelsalor.superalarm.AppProcess.texts
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.fragment.SelectMissionFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowMediaPlayer
import yj.MembershipCache

/** Jobs M1-M3: a mission type is picked from an alarm's mission list, configured, previewed and saved back. */
@RunWith(RobolectricTestRunner::class)
class MissionConfigTest {
    private lateinit var activity: MainActivity
    /**
     * Kept across navigations: each test returns to this same fragment and reads the saved
     * missions from its alarm.
     */
    private lateinit var list: SelectMissionFragment

    @Before
    fun openTheAlarmsMissionList() {
        // Robolectric's media player plays assets only when told what they hold.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        // The app is started with an empty list, so the only alarm in play is the one passed
        // below.
        activity = AppProcess.start(emptyList())
        // The membership cache starts from null with its updates flag false; payForPro overwrites
        // it in the tests that need every type unlocked.
        MembershipCache.saveMembership(null)
        MembershipCache.updatesLiveData.value = false
        // Goes straight to the mission list with a fresh Alarm under KEY_ALARM; the list fragment
        // edits that alarm in place.
        activity.getNavController().navigate(R.id.navigation_select_mission, bundleOf("KEY_ALARM" to Alarm()))
        settle(activity)
        list = current() as SelectMissionFragment
    }

    /**
     * The activity's primary navigation fragment is the nav host; its child manager's primary
     * fragment is the destination on screen. Either `!!` throws if nothing is shown.
     */
    private fun current(): Fragment =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Resource entry names let the tests compare readable strings such as
     * "navigation_mission_math_config" instead of ids.
     */
    private fun destination() = activity.resources.getResourceEntryName(activity.getNavController().currentDestination!!.id)

    /**
     * Depth-first search for the first visible TextView whose text equals `text` exactly. A hidden
     * parent hides its whole subtree, so texts on closed screens or sheets are never matched.
     */
    private fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun click(text: String, root: View = activity.window.decorView) {
        // A missing text fails with every text under root, which shows what the screen held
        // instead.
        var v: View? = find(root, text) ?: error("no $text in ${texts(root)}")
        // Labels often sit in non-clickable TextViews inside a clickable row, so the search climbs
        // the parents. If no ancestor is clickable, `v` ends null and the `!!` below throws.
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        settle(activity)
    }

    /** "+" on the mission list, then the type's row. */
    private fun pick(type: String) {
        list.binding!!.addButton.performClick()
        settle(activity)
        click(type)
    }

    private fun save() {
        (current() as app.mission.ui.AbstractMissionFragment).getActionButton().performClick()
        settle(activity)
    }

    /**
     * A lifetime PRO membership, so locked types open their config screen instead of the upgrade
     * screen.
     */
    private fun payForPro() = MembershipCache.saveMembership(MembershipStatus(membershipType = MembershipStatus.MembershipType.PRO_LIFETIME))

    @Test
    fun mathIsConfiguredAndReturnedToTheAlarm() {
        pick("Math")
        assertEquals("navigation_mission_math_config", destination())
        val config = current() as MissionMathConfigFragment
        val root = config.requireView()
        root.findViewById<View>(R.id.increase_count)!!.performClick()
        root.findViewById<View>(R.id.increase_level)!!.performClick()
        // One tap on each button raises both count and level to 4, and the level is shown as the
        // label "Hard".
        assertTrue(texts(root).toString(), "4" in texts(root) && "Hard" in texts(root))
        save()

        assertEquals("navigation_select_mission", destination())
        // single() also proves that exactly one mission was added.
        val mission = list.alarm.missions.single()
        assertEquals(listOf("MATH", 4, 4), listOf(mission.missionTask, mission.count, mission.level))
    }

    @Test
    fun anEditedMissionReplacesItsEntryOnce() {
        pick("Math")
        save()
        val first = list.alarm.missions.single()
        // The row opens the mission's config with KEY_MISSION; saving replaces it by id.
        click("Math", list.requireView())
        assertEquals("navigation_mission_math_config", destination())
        current().requireView().findViewById<View>(R.id.decrease_count)!!.performClick()
        save()

        // The list holds only the first mission with its count lowered by one. Same id and fields
        // mean the entry was replaced, not appended.
        assertEquals(listOf(first.copy(count = first.count - 1)), list.alarm.missions)
        // Returning to the list again delivers nothing a second time.
        activity.getNavController().navigate(R.id.navigation_select_mission_add); settle(activity)
        activity.getNavController().popBackStack(); settle(activity)
        assertEquals(1, list.alarm.missions.size)
    }

    @Test
    fun eachTypeSavesItsSettingsIntoTheMission() {
        payForPro()
        val saved = listOf("Memory", "Shake", "Steps", "Typing", "Photo").map { type ->
            pick(type)
            // The photo type needs an object chosen before it can be saved.
            if (type == "Photo") click("Cup")
            save()
            assertEquals(type, "navigation_select_mission", destination())
            list.alarm.missions.last()
        }
        // Stored task names differ from the row labels: "Steps" becomes STEP and "Photo" becomes
        // OBJECT.
        assertEquals(listOf("MEMORY", "SHAKE", "STEP", "TYPING", "OBJECT"), saved.map { it.missionTask })
        // Memory keeps its defaults, count 3 and level 3.
        assertEquals(listOf(3, 3), listOf(saved[0].count, saved[0].level))
        // Shake stores its defaults as exact JSON in extra.
        assertEquals("""{"shaker":"MARACA","shakeCount":30}""", saved[1].extra)
        assertTrue(saved[2].extra, "50" in saved[2].extra)
        assertTrue(saved[3].extra, "\"useQuotes\":true" in saved[3].extra)
        assertTrue(saved[4].extra, saved[4].extra.isNotEmpty())
    }

    @Test
    fun aLockedTypeSendsTheUnpaidUserToTheUpgradeScreen() {
        list.binding!!.addButton.performClick()
        settle(activity)
        // The add list marks the locked types with a lock at the row's end.
        fun locked(type: String) = (find(activity.window.decorView, type) as TextView).compoundDrawablesRelative[2] != null
        assertEquals(listOf(false, true), listOf(locked("Math"), locked("Shake")))
        click("Shake")
        // Saving a locked type as an unpaid user leads to the upgrade screen instead of back to
        // the list, and the alarm stays unchanged.
        save()

        assertEquals("pr_navigation_membership_upgrade", destination())
        assertTrue(list.alarm.missions.isEmpty())
    }

    @Test
    fun previewOpensTheMissionScreen() {
        pick("Math")
        // The preview is a menu item on the config screen's toolbar, clicked through the
        // activity's shadow.
        shadowOf(activity).clickMenuItem(R.id.menu_mission_preview)
        settle(activity)

        assertEquals("navigation_mission", destination())
        val host = current() as io.pelsalor.lib.mission.fragment.MissionFragment
        assertTrue(host.preview)
        assertTrue(host.childFragmentManager.fragments.single() is app.mission.ui.MathMissionFragment)
        assertTrue(texts(host.requireView()).contains(activity.getString(R.string.lbl_stop_preview)))
        // A preview saves nothing into the alarm.
        assertTrue(list.alarm.missions.isEmpty())
    }

    private fun typingConfig(): MissionTypingConfigFragment {
        pick("Typing")
        return current() as MissionTypingConfigFragment
    }

    private fun typeInSheet(config: MissionTypingConfigFragment, text: String) {
        // The add and edit sheet is a MissionTypingAddFragment held by the config screen's parent
        // manager; exactly one must be open.
        val sheet = config.parentFragmentManager.fragments.filterIsInstance<MissionTypingAddFragment>().single()
        sheet.binding!!.input.setText(text)
        sheet.binding!!.save.performClick()
        settle(activity)
    }

    private fun stored(): List<Sentence> {
        // A real 200 ms pause gives the store's write time to land before sentences.json is read
        // from filesDir and parsed with the store's own Gson.
        Thread.sleep(200)
        return SentenceStore.gson.fromJson(File(activity.filesDir, "sentences.json").readText(), Array<Sentence>::class.java).toList()
    }

    @Test
    fun ownSentencesAreAddedEditedAndDeletedWithUndo() {
        val config = typingConfig()
        click(activity.getString(R.string.mission_typing_add))
        typeInSheet(config, "  Rise and shine  ")
        // Leading and trailing spaces are trimmed before the sentence is stored.
        assertEquals(listOf("Rise and shine"), stored().map { it.text })

        // Tapping an own sentence opens the same sheet for editing, and the store still holds one
        // entry afterwards.
        click("Rise and shine")
        typeInSheet(config, "Rise and shine, now")
        val edited = stored().single()
        assertEquals("Rise and shine, now", edited.text)

        val rv = config.binding!!.list as RecyclerView
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { "Rise and shine, now" in texts(it) }
        row.performLongClick()
        // The long click registers the row for the context menu; the remove item is then delivered
        // straight to the fragment.
        config.onContextItemSelected(RoboMenuItem(R.id.remove_item))
        settle(activity)
        assertTrue(stored().isEmpty())
        click(activity.getString(R.string.undo))
        // Undo restores an entry equal to the edited one, id included.
        assertEquals(listOf(edited), stored())
    }

    @Test
    fun theQuoteCollectionListsTheBuiltInQuotes() {
        typingConfig().requireView().findViewById<View>(R.id.quotes)!!.performClick()
        settle(activity)

        assertEquals("navigation_mission_typing_collection", destination())
        val shown = texts(current().requireView())
        // Each quote resource is compared only by its part before "/", which is the part the
        // collection shows.
        val quotes = activity.resources.getStringArray(R.array.mission_typing_quotes).map { it.substringBefore("/") }
        assertTrue(shown.toString(), quotes.all { it in shown })
        // Affirmations belong elsewhere and must not show in the quote collection.
        assertTrue(activity.resources.getStringArray(R.array.mission_typing_affirmations).none { it in shown })
    }

    @Test
    fun selectAllChoosesEveryOwnSentence() {
        // Two own sentences are stored before the config screen opens, so its list shows them.
        val own = (1..2).map { Sentence(text = "own $it", category = Sentence.Category.MY_SENTENCE) }
        SentenceStore.update { own }
        val box = typingConfig().requireView().findViewById<android.widget.CheckBox>(R.id.select_all_check)!!
        // The box shows the state; a tap on it alone changes nothing.
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            box.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        }
        settle(activity)
        assertFalse(box.isChecked)
        // Tapping the "Select all" label, not the box, checks every own sentence.
        click(activity.getString(R.string.lbl_select_all))
        assertTrue(box.isChecked)
        save()

        val extra = list.alarm.missions.single().extra
        // The saved mission's extra names both sentences by id.
        assertTrue(extra, own.all { it.id in extra })
        SentenceStore.update { emptyList<Sentence>() }
    }

    @Test
    fun noMoreThan200OwnSentences() {
        SentenceStore.update { (1..200).map { Sentence(text = "s$it", category = Sentence.Category.MY_SENTENCE) } }
        val config = typingConfig()
        val rv = config.binding!!.list as RecyclerView
        // find only reaches laid-out views, and the add entry sits after the last sentence, so the
        // list is scrolled to its end first.
        rv.scrollToPosition(rv.adapter!!.itemCount - 1)
        settle(activity)
        click(activity.getString(R.string.mission_typing_add))

        // At 200 own sentences no sheet opens; a message mentioning 200 shows instead.
        assertTrue(config.parentFragmentManager.fragments.none { it is MissionTypingAddFragment })
        assertTrue(texts(activity.window.decorView).any { "200" in it })
        SentenceStore.update { emptyList<Sentence>() }
    }
}
