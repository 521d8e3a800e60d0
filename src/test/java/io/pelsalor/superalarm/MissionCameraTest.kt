/*
 * Exercises the camera missions in two halves: setting up barcode and object missions from
 * MainActivity's mission list, and performing them in AlarmActivity after a scheduled alarm is
 * fired. The frame file path goes in camera.frame and labels in mlkit.image_labels; both system
 * properties outlive a test, so @After clears them. activity is set by openApp and alarmScreen by
 * ring, and each helper reads the screen its flow opened, so helpers on activity need openApp
 * first. The permission tests deny the camera again after @Before grants it.
 */
package io.pelsalor.superalarm

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.content.pm.PackageManager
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
import io.pelsalor.superalarm.fragment.AlarmFragment
import io.pelsalor.superalarm.fragment.SelectMissionFragment
import io.pelsalor.superalarm.manager.AlarmStore
import io.pelsalor.superalarm.service.AlarmService
import java.time.LocalTime
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import yj.MembershipCache

/**
 * The camera missions: barcodes are registered through the camera, and the barcode and
 * object missions are performed while their alarm rings. The camera stand-in reads its frames from the image file
 * named by the system property camera.frame; the labeler stand-in's labels come from mlkit.image_labels.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // frames are decoded to real pixels
class MissionCameraTest {
    /**
     * Assigned only in openApp, which objectConfig also calls; ring starts the app without setting
     * it.
     */
    private lateinit var activity: MainActivity

    @Before
    fun cameraAllowed() {
        // Gives any media source a 100 ms duration and no preparation delay, so MediaPlayer calls
        // made while an alarm rings have media info to run with.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(100, 0) }
        shadowOf(AppProcess.context as Application).grantPermissions(Manifest.permission.CAMERA)
    }

    /** The app with a Pro membership (the object mission is Pro's) and no barcodes. */
    private fun openApp() {
        activity = AppProcess.start(emptyList())
        // Saved after the start; the settle below lets observers of the membership catch up before
        // mission types are offered.
        MembershipCache.saveMembership(MembershipStatus(membershipType = MembershipStatus.MembershipType.PRO_LIFETIME))
        // Empties the barcode store, which lives outside the Application, so barcodes from another
        // test are not shown.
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
        // Each matrix cell becomes one pixel, set cells black and the rest white, giving a 300 by
        // 300 QR image.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val image = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        for (x in 0 until 300) for (y in 0 until 300) image.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        val file = File.createTempFile("frame", ".png").apply { deleteOnExit() }
        file.outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        System.setProperty("camera.frame", file.path)
    }

    /**
     * The activity's nav host, then the fragment shown inside it; !! throws when nothing is on
     * screen.
     */
    private fun current(): Fragment =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    private fun destination() = activity.resources.getResourceEntryName(activity.getNavController().currentDestination!!.id)

    /**
     * Four 250 ms steps per second of looper time, each followed by a settle; wait(1) advances the
     * clock one second in four steps.
     */
    private fun wait(seconds: Int) {
        repeat(seconds * 4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); settle(activity) }
    }

    /**
     * Depth-first, skipping any subtree that is not VISIBLE, and matching the whole text exactly.
     */
    private fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Fails with the screen's visible texts when the label is absent, then clicks the nearest
     * clickable view at or above it; !! throws when there is none.
     */
    private fun click(text: String) {
        var v: View? = find(activity.window.decorView, text) ?: error("no $text in ${texts(activity.window.decorView)}")
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        settle(activity)
    }

    /** The alarm's mission list, "+", then the barcode type. */
    private fun barcodeConfig(): SelectMissionFragment {
        // A fresh Alarm() goes straight to the mission list without the editor; the returned
        // fragment keeps that alarm, where saved missions are read afterwards.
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
        // Sleeps 200 ms of real time before reading, since settle only drives the main looper and
        // the barcodes.json write may still be running.
        Thread.sleep(200)
        return BarcodeStore.gson.fromJson(File(activity.filesDir, "barcodes.json").readText(), Array<Barcode>::class.java).toList()
    }

    /**
     * Showing the QR on the add screen for one second must register it and return to the
     * configuration; once saved, the alarm holds one BARCODE mission whose extra is the new
     * barcode's id.
     */
    @Test
    fun aBarcodeIsRegisteredThroughTheCameraAndSavedWithTheMission() {
        openApp()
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
    fun withoutTheCameraPermissionTheAddScreenAsksForItAndScansOnceAllowed() {
        // Denied after the @Before grant, so the add screen shows its Allow button instead of
        // scanning.
        shadowOf(AppProcess.context as Application).denyPermissions(Manifest.permission.CAMERA)
        openApp()
        barcodeConfig()
        click(activity.getString(R.string.mission_barcode_add))
        showToCamera("WAKE-UP-42")
        click(activity.getString(R.string.allow))
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // A second later, with the request unanswered, nothing was scanned and the add screen is
        // still shown.
        wait(1)
        assertEquals("navigation_mission_barcode_add", destination())

        shadowOf(AppProcess.context as Application).grantPermissions(Manifest.permission.CAMERA)
        // Grants the permission, then answers the recorded request with its own code so the screen
        // goes on to scan.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        wait(1)
        assertEquals("navigation_mission_barcode_config", destination())
        assertEquals("WAKE-UP-42", stored().single().data)
    }

    @Test
    fun noMoreThanThreeBarcodesAreChosen() {
        openApp()
        // Four barcodes created at 1 to 4 are all clicked, but the mission's extra holds only the
        // first three ids, comma-joined in that order.
        val codes = (1..4).map { Barcode(data = "code-$it", name = "code-$it", format = Barcode.FORMAT_QR_CODE, createdAt = it.toLong()) }
        BarcodeStore.update { codes }
        val list = barcodeConfig()
        codes.forEach { click(it.name) }
        save()

        assertEquals(codes.take(3).map { it.id }, list.alarm.missions.single().extra.split(","))
    }

    /** The app, the alarm's mission list, "+", then the object type. */
    @Test
    fun twoBarcodesDeletedOneAfterTheOtherAreBothGone() {
        openApp()
        val codes = (1..3).map { Barcode(data = "code-$it", name = "code-$it", format = Barcode.FORMAT_QR_CODE, createdAt = it.toLong()) }
        BarcodeStore.update { codes }
        barcodeConfig()
        val config = current() as io.pelsalor.lib.mission.fragment.barcode.MissionBarcodeConfigFragment
        // Two deletes with no settle between; only codes[2] remaining, in memory and in the file,
        // shows the second delete did not bring codes[0] back.
        config.deleteBarcode(codes[0])
        config.deleteBarcode(codes[1])
        settle(activity)

        assertEquals(listOf(codes[2].id), BarcodeStore.barcodeList.value!!.map { it.id })
        assertEquals(listOf(codes[2].id), stored().map { it.id })
    }

    /**
     * Starts the app itself, then opens the object type from a fresh alarm's mission list.
     */
    private fun objectConfig(): io.pelsalor.lib.mission.fragment.MissionObjectConfigFragment {
        openApp()
        activity.getNavController().navigate(R.id.navigation_select_mission, bundleOf("KEY_ALARM" to Alarm()))
        settle(activity)
        (current() as SelectMissionFragment).binding!!.addButton.performClick()
        settle(activity)
        click(activity.getString(R.string.mission_object))
        return current() as io.pelsalor.lib.mission.fragment.MissionObjectConfigFragment
    }

    @Test
    fun onlyTheChosenObjectIsHighlighted() {
        val config = objectConfig()
        // Cup then chair: the second choice must replace the first, so only chair's row is
        // selected.
        click(activity.getString(R.string.mission_object_name_cup))
        click(activity.getString(R.string.mission_object_name_chair))

        assertEquals(View.GONE, config.requireView().findViewById<View>(R.id.camera_permission_overlay)!!.visibility)
        val list = config.binding!!.listView as androidx.recyclerview.widget.RecyclerView
        val highlighted = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.isSelected }.flatMap { texts(it) }
        assertEquals(listOf(activity.getString(R.string.mission_object_name_chair)), highlighted)
    }

    @Test
    fun withoutTheCameraPermissionTheObjectSettingsAskForItUntilAllowed() {
        shadowOf(AppProcess.context as Application).denyPermissions(Manifest.permission.CAMERA)
        val overlay = objectConfig().requireView().findViewById<View>(R.id.camera_permission_overlay)!!
        assertEquals(View.VISIBLE, overlay.visibility)
        // Allow on the overlay makes the request; the overlay hides only after a granted result.
        click(activity.getString(R.string.allow))
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())

        shadowOf(AppProcess.context as Application).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        settle(activity)
        assertEquals(View.GONE, overlay.visibility)
    }

    @Test
    fun theBearIsChosenOnlyOnceConfirmed() {
        val config = objectConfig()
        (config.binding!!.listView as androidx.recyclerview.widget.RecyclerView).scrollToPosition(21)
        settle(activity)
        click(activity.getString(R.string.mission_object_name_bear))
        // A click alone does not choose the bear; a warning dialog comes first, and only its
        // positive button sets extra to BEAR.
        assertFalse(config.mission.extra == "BEAR")

        val warning = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        warning.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        settle(activity)
        assertEquals("BEAR", config.mission.extra)
    }

    private lateinit var alarmScreen: AlarmActivity

    /**
     * An alarm with [mission] rings (AlarmManager -> AlarmReceiver -> AlarmService -> AlarmActivity)
     * and the user starts its mission; [barcodes] are registered before.
     */
    private fun ring(mission: Mission, vararg barcodes: Barcode): MissionFragment {
        ShadowSettings.setCanDrawOverlays(true)
        // Two hours ahead with seconds and nanos zeroed, on all seven days, so the weekday does
        // not matter and the time is a whole minute.
        val time = LocalTime.now().plusMinutes(120).withSecond(0).withNano(0)
        val missions = AlarmStore.gson.toJson(listOf(mission))
        File(AppProcess.context.createDeviceProtectedStorageContext().filesDir.apply { mkdirs() }, "alarms.json")
            .writeText("""[{"id":"a1","isEnabled":true,"time":"$time","repeatDays":[1,2,3,4,5,6,7],"missions":$missions}]""")
        AppProcess.start()
        BarcodeStore.update { barcodes.toList() }
        val alarms = shadowOf(AppProcess.context.getSystemService(AlarmManager::class.java))
        // Fires the last scheduled alarm whose PendingIntent action is ACTION_ALARM_FIRED; last
        // throws if none was scheduled.
        alarms.fireAlarm(alarms.scheduledAlarms.last { shadowOf(it.operation).savedIntent.action == "io.pelsalor.superalarm.ACTION_ALARM_FIRED" })
        shadowOf(Looper.getMainLooper()).idle()
        val app = shadowOf(AppProcess.context as Application)
        // Drains the started-service queue and builds AlarmService from the last intent, then runs
        // onCreate and onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(AlarmService::class.java, generateSequence { app.nextStartedService }.last()).create().startCommand(0, 1)
        // The activity intent started from the service builds AlarmActivity up to resumed.
        alarmScreen = Robolectric.buildActivity(AlarmActivity::class.java, app.nextStartedActivity).setup().get()
        settle(alarmScreen)
        (screen() as AlarmFragment).binding!!.toggleButton.performClick()
        settle(alarmScreen)
        return screen() as MissionFragment
    }

    private fun screen(): Fragment = alarmScreen.r().findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment!!

    private fun ringingDestination() = alarmScreen.getNavController().currentDestination!!.id

    /** Lets the camera run for [seconds]: true when the mission was done and the alarm dismissed (night briefing). */
    private fun dismissedWithin(seconds: Int): Boolean {
        // Three seconds make twelve 250 ms steps; success is judged by reaching the night
        // briefing.
        repeat(seconds * 4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); settle(alarmScreen) }
        return ringingDestination() == R.id.navigation_briefing_night
    }

    /**
     * Built once per test instance; its id is both the mission's extra and the stored barcode's,
     * so the two match.
     */
    private val registered = Barcode(data = "WAKE-UP-42", name = "Kitchen", format = Barcode.FORMAT_QR_CODE)

    @Test
    fun theBarcodeMissionIsDoneByScanningARegisteredBarcode() {
        val host = ring(Mission(missionTask = "BARCODE", count = 1, extra = registered.id), registered)
        val mission = host.childFragmentManager.fragments.single() as app.barcode.MissionBarcodeFragment
        val torch = mission.requireView().findViewById<View>(R.id.torch)!!
        // Two clicks must turn the torch on and then off, as read from the camera's torch state.
        torch.performClick()
        assertEquals(androidx.camera.core.TorchState.ON, mission.cameraController.camera!!.cameraInfo.torchState.value)
        torch.performClick()
        assertEquals(androidx.camera.core.TorchState.OFF, mission.cameraController.camera!!.cameraInfo.torchState.value)
        showToCamera("WAKE-UP-42")

        assertTrue(dismissedWithin(3))
    }

    @Test
    fun anotherBarcodeDoesNotCount() {
        ring(Mission(missionTask = "BARCODE", count = 1, extra = registered.id), registered)
        showToCamera("SOMETHING-ELSE")

        // A QR with other data leaves the mission screen in place.
        assertFalse(dismissedWithin(3))
        assertEquals(R.id.navigation_mission, ringingDestination())
    }

    @Test
    fun theAlternativeMissionReplacesTheBarcodeMissionWithTyping() {
        val host = ring(Mission(missionTask = "BARCODE", count = 1, extra = registered.id), registered)
        // The alternative button swaps the single child mission fragment for typing; entering the
        // shown sentence exactly completes it.
        host.requireView().findViewById<View>(R.id.alternative_mission_button)!!.performClick()
        settle(alarmScreen)

        val typing = host.childFragmentManager.fragments.single() as app.typing.TypingFragment
        typing.binding!!.input.setText(typing.sentenceLiveData.value!!.text)
        assertTrue(dismissedWithin(3))
    }

    @Test
    fun theObjectMissionIsDoneWhenTheObjectIsSeenInFiveFrames() {
        ring(Mission(missionTask = "OBJECT", count = 1, extra = "CUP"))
        // 315 is one of the cup's label indices; 12 is some other label.
        System.setProperty("mlkit.image_labels", "12:0.95,315:0.8")
        // The frame's content does not matter here, only the labels; four seconds give the mission
        // time to count its frames.
        showToCamera("any picture")

        assertTrue(dismissedWithin(4))
    }

    @Test
    fun aLabelBelowTheObjectsConfidenceDoesNotCount() {
        ring(Mission(missionTask = "OBJECT", count = 1, extra = "CUP"))
        // With 0.8 passing above and 0.65 failing here, the cup's confidence threshold lies above
        // 0.65 and at most 0.8.
        System.setProperty("mlkit.image_labels", "315:0.65")
        showToCamera("any picture")

        assertFalse(dismissedWithin(4))
        assertEquals(R.id.navigation_mission, ringingDestination())
    }
}
