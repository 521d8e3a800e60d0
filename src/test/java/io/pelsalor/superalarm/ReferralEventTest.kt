/*
 * Robolectric tests for the referral event web view and the JavaScript bridge that answers the
 * page. Before each test the app is started, the activity is built with campaign spring, and the
 * object registered as ReferralWebBridge is taken from the shadow web view. post hands the bridge
 * a JSON message, pumps the main looper, and returns the last evaluated script, which calls
 * handleWebViewResponse with the message id, a JSON result string or null, and an error string or
 * null. After each test the callable table is refilled from LocalCallables, which puts back any
 * callable a test removed.
 */
package io.pelsalor.superalarm

import android.content.Intent
import android.os.Looper
import android.os.VibratorManager
import app.firebase.functions.FunctionsClient
import io.pelsalor.superalarm.activity.ReferralEventWebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import referral.bridge.ReferralWebBridge

/** the referral event page and its bridge's answers to the page. */
@RunWith(RobolectricTestRunner::class)
class ReferralEventTest {
    private lateinit var activity: ReferralEventWebViewActivity
    private lateinit var bridge: ReferralWebBridge

    @Before
    fun open() {
        AppProcess.start(emptyList())
        val intent = Intent(AppProcess.context, ReferralEventWebViewActivity::class.java).putExtra("campaign_id", "spring")
        activity = Robolectric.buildActivity(ReferralEventWebViewActivity::class.java, intent).setup().get()
        bridge = shadowOf(activity.binding.webView).getJavascriptInterface("ReferralWebBridge") as ReferralWebBridge
    }

    @After
    fun dropCallable() {
        FunctionsClient.callables.putAll(app.firebase.functions.LocalCallables.byName)
    }

    /** Posts a page message and returns the script the app answered with. */
    private fun post(message: String): String? {
        bridge.postMessage(message)
        // Idles the main looper 30 times with 10 ms sleeps in between, so answers posted back
        // later still run before the script is read.
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        return shadowOf(activity.binding.webView).lastEvaluatedJavascript
    }

    @Test
    fun pageIsTheEventAddressForTheCampaign() {
        // The campaign id from the intent extra becomes the page's query parameter.
        assertEquals("http://localhost/referral?campaign_id=spring", shadowOf(activity.binding.webView).lastLoadedUrl)
    }

    @Test
    fun playerDataIsSavedAndLoadedBack() {
        // Before any upload, loading returns an empty JSON object.
        assertTrue(post("""{"id":"1","action":"loadPlayerData"}""")!!.contains("handleWebViewResponse('1', '{}', null)"))
        val saved = post("""{"id":"2","action":"uploadPlayerData","payload":{"level":3}}""")!!
        // The result JSON sits inside a single-quoted script argument, so its quotes appear
        // escaped as backslash-quote.
        assertTrue(saved, saved.contains("handleWebViewResponse('2', '{\\\"success\\\":true}', null)"))
        val loaded = post("""{"id":"3","action":"loadPlayerData"}""")!!
        // The payload uploaded under id 2 comes back unchanged.
        assertTrue(loaded, loaded.contains("handleWebViewResponse('3', '{\\\"level\\\":3}', null)"))
    }

    @Test
    fun rewardComesFromTheCallableForTheCampaign() {
        val reply = post("""{"id":"4","action":"getReward"}""")!!
        // The reward result names the campaign taken from the intent.
        assertTrue(reply, reply.contains("handleWebViewResponse('4', '{\\\"campaignId\\\":\\\"spring\\\",\\\"rewarded\\\":true}', null)"))
    }

    @Test
    fun aFailedRewardAnswersWithItsMessage() {
        // With the callable gone, the call fails. The reply passes a null result and the failure's
        // message as the error.
        FunctionsClient.callables.remove("referralGamesGetReward")
        val reply = post("""{"id":"5","action":"getReward"}""")!!
        assertTrue(reply, reply.contains("handleWebViewResponse('5', null, 'No callable function named referralGamesGetReward')"))
    }

    @Test
    fun shareVibrateLogAndDismiss() {
        post("""{"id":"6","action":"shareLink"}""")
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared link ends with the campaign parameter.
        assertTrue(text, text.endsWith("&campaign_id=spring"))

        post("""{"id":"7","action":"vibrate"}""")
        assertTrue(shadowOf(activity.getSystemService(VibratorManager::class.java)!!.defaultVibrator).isVibrating)

        post("""{"id":"9","action":"log","payload":{"message":"level shown"}}""")
        // Page log messages are written under this tag with a [WebView] prefix.
        assertTrue(ShadowLog.getLogsForTag("ReferralEventWebView").any { it.msg == "[WebView]: level shown" })

        post("""{"id":"8","action":"dismissWebView"}""")
        // dismissWebView finishes the activity.
        assertTrue(activity.isFinishing)
    }
}
