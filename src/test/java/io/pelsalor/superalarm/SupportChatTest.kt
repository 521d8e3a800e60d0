/*
 * Robolectric tests for the support chat over the app's in-process database: the chats list,
 * sending text and images, agent replies, the closed-chat state and push token storage. Before
 * each test a user signs in anonymously, the user's support subtree is removed, and the active
 * network is given internet capability. Tests write chats and messages under support/uid directly,
 * start the app, reach the chat screens from settings, and read values back with value.
 */
package io.pelsalor.superalarm

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import io.pelsalor.superalarm.AppProcess.settle
import io.pelsalor.superalarm.AppProcess.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** the support chat over the local database stand-in. */
@RunWith(RobolectricTestRunner::class)
class SupportChatTest {
    private lateinit var uid: String
    private val support: DatabaseReference get() = FirebaseDatabase.getInstance().reference.child("support").child(uid)

    @Before
    fun signedIn() {
        // Each test starts from an empty support subtree for this user.
        FirebaseAuth.getInstance().signInAnonymously()
        uid = FirebaseAuth.getInstance().currentUser!!.uid
        support.removeValue()
        // The device is online.
        val cm = AppProcess.context.getSystemService(android.net.ConnectivityManager::class.java)!!
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        org.robolectric.Shadows.shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Gives the active network internet capability so the chat screens treat the device as
        // online.
        org.robolectric.Shadows.shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * Takes the task's result without waiting, so it relies on get having finished by the time it
     * returns.
     */
    private fun value(ref: DatabaseReference) = ref.get().result.value

    /**
     * One chat record as the list reads it. The sender is always the agent, and created and
     * updated times share the value at.
     */
    private fun chat(text: String, at: Long, status: String = "open", new: Boolean = false) =
        mapOf("lastText" to text, "lastSender" to "agent", "lastUpdatedAt" to at, "createdAt" to at, "status" to status, "hasNewMessage" to new)

    private fun openChats(activity: MainActivity) {
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.navigation_settings
        settle(activity)
        // clickText returns whether a view with that text was found and clicked.
        assertTrue(AppProcess.clickText(activity.window.decorView, activity.getString(R.string.st_support_chat)))
        settle(activity)
        assertEquals(R.id.sc_navigation_chats, activity.getNavController().currentDestination?.id)
    }

    @Test
    fun theChatsListShowsNewestFirstDimsClosedChatsAndOpensOne() {
        val now = System.currentTimeMillis()
        // Three chats: a closed one a day old, an open one a minute old, and the newest marked
        // deleted. The list shows two, the open one first.
        support.child("chats").child("old").setValue(chat("Fixed now, thanks", now - 86_400_000L, status = "closed"))
        support.child("chats").child("new").setValue(chat("Which phone do you use?", now - 60_000L))
        support.child("chats").child("gone").setValue(chat("deleted", now) + ("isDeleted" to true))
        val activity = AppProcess.start(emptyList())
        openChats(activity)

        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        assertEquals(2, list.adapter!!.itemCount)
        settle(activity)
        // The extra settle lets the rows bind before their texts are read.
        val first = texts(list.getChildAt(0)); val second = texts(list.getChildAt(1))
        assertTrue(first.toString(), "Which phone do you use?" in first)
        assertTrue(second.toString(), "Fixed now, thanks" in second)
        val color = { row: View, t: String -> findText(row, t)!!.currentTextColor }
        // The closed chat's text is drawn in a different color from the open one's.
        assertNotEquals(color(list.getChildAt(0), "Which phone do you use?"), color(list.getChildAt(1), "Fixed now, thanks"))

        list.getChildAt(0).performClick()
        settle(activity)
        assertEquals(R.id.sc_navigation_chat, activity.getNavController().currentDestination?.id)
    }

    /**
     * A depth-first search that returns the first TextView whose whole text equals text, or null.
     */
    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun aSentTextIsStoredAndShown() {
        val activity = AppProcess.start(emptyList())
        openChats(activity)
        activity.findViewById<View>(R.id.start_chat)!!.performClick()
        settle(activity)
        assertEquals(R.id.sc_navigation_chat, activity.getNavController().currentDestination?.id)

        activity.findViewById<EditText>(R.id.text_input)!!.setText("My alarm did not ring")
        activity.findViewById<View>(R.id.send_text)!!.performClick()
        settle(activity)

        @Suppress("UNCHECKED_CAST")
        val chats = value(support.child("chats")) as Map<String, Map<String, Any?>>
        val room = chats.values.single()
        assertEquals("My alarm did not ring", room["lastText"])
        assertEquals("user", room["lastSender"])
        // The user's own message leaves the chat pending and sets no new-message flag.
        assertEquals("pending", room["status"])
        assertEquals(false, room["hasNewMessage"])
        assertTrue((room["lastUpdatedAt"] as Number).toLong() > 0 && (room["createdAt"] as Number).toLong() > 0)
        @Suppress("UNCHECKED_CAST")
        val messages = value(support.child("messages").child(chats.keys.single())) as Map<String, Map<String, Any?>>
        assertEquals("My alarm did not ring", messages.values.single()["text"])
        assertEquals("user", messages.values.single()["sender"])
        assertTrue(texts(activity.findViewById(R.id.list)!!).toString(), "My alarm did not ring" in texts(activity.findViewById(R.id.list)!!))
    }

    @Test
    fun anAgentReplyAppearsAndBadgesTheAlarmList() {
        val now = System.currentTimeMillis()
        support.child("chats").child("c1").setValue(chat("Hello", now - 1000))
        val activity = AppProcess.start(emptyList())
        // The alarm list is the nav host's primary fragment.
        val fragment = activity.r().findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment as io.pelsalor.superalarm.fragment.AlarmsFragment
        // Before the reply, the event flag is not true.
        assertFalse(fragment.eventLiveData.value == true)

        // The support side answers: its message and the chat's new-message flag are written.
        support.child("messages").child("c1").push().setValue(mapOf("text" to "Try the loud ringtone", "sender" to "agent", "createdAt" to now))
        support.child("chats").child("c1").updateChildren(mapOf("lastText" to "Try the loud ringtone", "hasNewMessage" to true, "lastUpdatedAt" to now))
        settle(activity)
        // The new-message flag reaches the alarm list's event flag without any screen change.
        assertTrue(fragment.eventLiveData.value == true)

        openChats(activity)
        settle(activity)
        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        list.getChildAt(0).performClick()
        settle(activity)
        assertTrue(texts(activity.findViewById(R.id.list)!!).toString(), "Try the loud ringtone" in texts(activity.findViewById(R.id.list)!!))
        // Opening the chat marks the answer read.
        assertEquals(false, value(support.child("chats").child("c1").child("hasNewMessage")))
    }

    @Test
    fun aNewPushTokenIsStoredUnderTheUser() {
        AppProcess.start(emptyList())
        // Calls the messaging service directly with a new token, as the push library would.
        org.robolectric.Robolectric.buildService(io.pelsalor.lib.shared.service.MessagingService::class.java).create().get().onNewToken("tok-1")
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        // The token and platform are stored under users/uid.
        assertEquals("tok-1", value(FirebaseDatabase.getInstance().reference.child("users").child(uid).child("fcmToken")))
        assertEquals("android", value(FirebaseDatabase.getInstance().reference.child("users").child(uid).child("platform")))
    }

    /** Answers the screen's pending request (permission, then picker) as the system would. */
    private fun answer(activity: MainActivity, result: android.content.Intent) {
        val shadow = org.robolectric.Shadows.shadowOf(activity)
        val request = shadow.nextStartedActivityForResult!!
        // Returns RESULT_OK with result to the intent the screen started, then settles.
        shadow.receiveResult(request.intent, android.app.Activity.RESULT_OK, result)
        settle(activity)
    }

    @Test
    fun anImageIsSentWithItsLocalFileThenWithTheStoredCopy() {
        val photo = java.io.File(AppProcess.context.cacheDir, "photo.jpg")
        // Writes a small 40 by 30 JPEG for the picker to return.
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        val activity = AppProcess.start(emptyList())
        openChats(activity)
        activity.findViewById<View>(R.id.start_chat)!!.performClick()
        settle(activity)
        // Collects each new imageUrl seen by the listener below, skipping a repeat of the last
        // one.
        val writes = mutableListOf<String>()
        val chats = support.child("chats")

        activity.findViewById<View>(R.id.send_image)!!.performClick()
        settle(activity)
        // The user allows reading images.
        val asked = org.robolectric.Shadows.shadowOf(activity).lastRequestedPermission!!
        org.robolectric.Shadows.shadowOf(AppProcess.context as android.app.Application).grantPermissions(*asked.requestedPermissions)
        // An all-zero results array means PERMISSION_GRANTED for every requested permission.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        settle(activity)
        // The message is first written with its local file, then rewritten with the stored copy.
        FirebaseDatabase.getInstance().reference.child("support").child(uid).child("messages").addValueEventListener(object : com.google.firebase.database.ValueEventListener {
            override fun onDataChange(snapshot: com.google.firebase.database.DataSnapshot) {
                // Walks every chat's messages and records any image URL that differs from the last
                // one recorded.
                snapshot.children.flatMap { it.children }.forEach { m -> (m.child("imageUrl").value as String?)?.let { if (writes.lastOrNull() != it) writes += it } }
            }
            override fun onCancelled(error: com.google.firebase.database.DatabaseError) {}
        })
        answer(activity, android.content.Intent().setData(android.net.Uri.fromFile(photo)))
        // Several settles give the upload and the message rewrite time to finish.
        repeat(5) { settle(activity) }

        @Suppress("UNCHECKED_CAST")
        val room = (value(chats) as Map<String, Map<String, Any?>>).values.single()
        // An image message shows this marker as the chat's last text.
        assertEquals("@{IMAGE}", room["lastText"])
        assertEquals(writes.toString(), 2, writes.size)
        // The first write points at the local file, and the second at a different URL.
        assertTrue(writes.toString(), writes[0].startsWith("file://") && writes[0] != writes[1])
        // The stored copy is served at its download URL, and the sent image no longer shows as sending.
        assertTrue(java.net.URL(writes[1]).readBytes().isNotEmpty())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress)!!.visibility)
    }

    @Test
    fun aClosedChatHidesTheInput() {
        support.child("chats").child("c9").setValue(chat("Solved", System.currentTimeMillis(), status = "closed"))
        val activity = AppProcess.start(emptyList())
        openChats(activity)
        settle(activity)
        activity.findViewById<RecyclerView>(R.id.list)!!.getChildAt(0).performClick()
        settle(activity)
        assertEquals(R.id.sc_navigation_chat, activity.getNavController().currentDestination?.id)
        // A closed chat opens with its input container gone.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.input_container)!!.visibility)
    }
}
