package io.pelsalor.superalarm

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.loader.BarcodeStore
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import io.pelsalor.lib.mission.data.Barcode
import io.pelsalor.lib.mission.data.Mission
import io.pelsalor.lib.mission.fragment.MissionFragment
import io.pelsalor.lib.premium.data.MembershipStatus
import io.pelsalor.superalarm.AppProcess.settle
import io.pelsalor.superalarm.AppProcess.texts
import io.pelsalor.superalarm.data.Alarm
import io.pelsalor.superalarm.fragment.SelectMissionFragment
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import yj.MembershipCache

/**
 * The camera missions: barcodes are registered through the camera (issue 6) and the barcode and
 * object missions are performed (issue 7). The camera stand-in reads its frames from the image file
 * named by the system property camera.frame; the labeler stand-in's labels come from mlkit.image_labels.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // frames are decoded to real pixels
class MissionCameraTest {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        activity = AppProcess.start(emptyList())
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        MembershipCache.saveMembership(MembershipStatus(membershipType = MembershipStatus.MembershipType.PRO_LIFETIME))
        BarcodeStore.update { emptyList() }
        settle(activity)
    }

    @After
    fun clearCamera() {
        System.clearProperty("camera.frame")
        System.clearProperty("mlkit.image_labels")
    }

    /** A QR code of [text], as a PNG the camera stand-in shows. */
    private fun showToCamera(text: String) {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val image = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        for (x in 0 until 300) for (y in 0 until 300) image.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        val file = File.createTempFile("frame", ".png").apply { deleteOnExit() }
        file.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        System.setProperty("camera.frame", file.path)
    }

    private fun current(): Fragment =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    private fun destination() = activity.resources.getResourceEntryName(activity.getNavController().currentDestination!!.id)

    private fun wait(seconds: Int) {
        repeat(seconds * 4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); settle(activity) }
    }

    /**
     * Lets the camera run for [seconds] (the preview's time limit is 30 s): true when the mission
     * was done: the done animation was shown and the preview went back to the config screen.
     */
    private fun doneWithin(host: MissionFragment, seconds: Int, config: String): Boolean {
        val missionDone = host.binding!!.missionDone
        wait(seconds)
        return missionDone.visibility == View.VISIBLE && destination() == config
    }

    private fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun click(text: String) {
        var v: View? = find(activity.window.decorView, text) ?: error("no $text in ${texts(activity.window.decorView)}")
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        settle(activity)
    }

    /** The alarm's mission list, "+", then the barcode type. */
    private fun barcodeConfig(): SelectMissionFragment {
        activity.getNavController().navigate(R.id.navigation_select_mission, bundleOf("KEY_ALARM" to Alarm()))
        settle(activity)
        val list = current() as SelectMissionFragment
        list.binding!!.addButton.performClick()
        settle(activity)
        click(activity.getString(R.string.mission_barcode))
        assertEquals("navigation_mission_barcode_config", destination())
        return list
    }

    private fun save() {
        (current() as app.mission.ui.AbstractMissionFragment).getActionButton().performClick()
        settle(activity)
    }

    private fun stored(): List<Barcode> {
        Thread.sleep(200)
        return BarcodeStore.gson.fromJson(File(activity.filesDir, "barcodes.json").readText(), Array<Barcode>::class.java).toList()
    }

    @Test
    fun aBarcodeIsRegisteredThroughTheCameraAndSavedWithTheMission() {
        val list = barcodeConfig()
        click(activity.getString(R.string.mission_barcode_add))
        assertEquals("navigation_mission_barcode_add", destination())
        showToCamera("WAKE-UP-42")
        wait(1)

        assertEquals("navigation_mission_barcode_config", destination())
        val barcode = stored().single()
        assertEquals("WAKE-UP-42", barcode.data)
        assertEquals(Barcode.FORMAT_QR_CODE, barcode.format)
        save()
        val mission = list.alarm.missions.single()
        assertEquals(listOf("BARCODE", barcode.id), listOf(mission.missionTask, mission.extra))
    }

    @Test
    fun noMoreThanThreeBarcodesAreChosen() {
        val codes = (1..4).map { Barcode(data = "code-$it", name = "code-$it", format = Barcode.FORMAT_QR_CODE, createdAt = it.toLong()) }
        BarcodeStore.update { codes }
        val list = barcodeConfig()
        codes.forEach { click(it.name) }
        save()

        assertEquals(codes.take(3).map { it.id }, list.alarm.missions.single().extra.split(","))
    }

    @Test
    fun onlyTheChosenObjectIsHighlighted() {
        activity.getNavController().navigate(R.id.navigation_select_mission, bundleOf("KEY_ALARM" to Alarm()))
        settle(activity)
        (current() as SelectMissionFragment).binding!!.addButton.performClick()
        settle(activity)
        click(activity.getString(R.string.mission_object))
        click(activity.getString(R.string.mission_object_name_cup))
        click(activity.getString(R.string.mission_object_name_chair))

        val list = (current() as io.pelsalor.lib.mission.fragment.MissionObjectConfigFragment).binding!!.listView as androidx.recyclerview.widget.RecyclerView
        val highlighted = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.isSelected }.flatMap { texts(it) }
        assertEquals(listOf(activity.getString(R.string.mission_object_name_chair)), highlighted)
    }

    /** The mission's config screen (opened from the alarm's list for an existing mission), then its preview. */
    private fun preview(mission: Mission, config: Int): MissionFragment {
        val nav = activity.getNavController()
        nav.navigate(R.id.navigation_select_mission, bundleOf("KEY_ALARM" to Alarm(missions = listOf(mission))))
        nav.navigate(config, bundleOf("KEY_MISSION" to mission))
        settle(activity)
        shadowOf(activity).clickMenuItem(R.id.menu_mission_preview)
        settle(activity)
        assertEquals("navigation_mission", destination())
        return current() as MissionFragment
    }

    private fun barcodeMission(): MissionFragment {
        val barcode = Barcode(data = "WAKE-UP-42", name = "Kitchen", format = Barcode.FORMAT_QR_CODE)
        BarcodeStore.update { listOf(barcode) }
        settle(activity)
        return preview(Mission(missionTask = "BARCODE", count = 1, extra = barcode.id), R.id.navigation_mission_barcode_config)
    }

    @Test
    fun theBarcodeMissionIsDoneByScanningItsBarcode() {
        val host = barcodeMission()
        showToCamera("WAKE-UP-42")

        assertTrue(doneWithin(host, 2, "navigation_mission_barcode_config"))
    }

    @Test
    fun anotherBarcodeDoesNotCount() {
        val host = barcodeMission()
        showToCamera("SOMETHING-ELSE")

        assertFalse(doneWithin(host, 3, "navigation_mission_barcode_config"))
        assertEquals("navigation_mission", destination())
    }

    private fun objectMission(labels: String): MissionFragment {
        val host = preview(Mission(missionTask = "OBJECT", count = 1, extra = "CUP"), R.id.navigation_mission_object_config)
        System.setProperty("mlkit.image_labels", labels)
        showToCamera("any picture")
        return host
    }

    @Test
    fun theObjectMissionIsDoneWhenTheObjectIsSeenInFiveFrames() {
        // 315 is one of the cup's label indices; 12 is some other label.
        val host = objectMission("12:0.95,315:0.8")

        assertTrue(doneWithin(host, 3, "navigation_mission_object_config"))
    }

    @Test
    fun aLabelBelowTheObjectsConfidenceDoesNotCount() {
        val host = objectMission("315:0.65")

        assertFalse(doneWithin(host, 3, "navigation_mission_object_config"))
    }
}
