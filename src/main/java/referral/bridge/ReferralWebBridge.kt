/*
 * Lets page script in the referral WebView call native code. postMessage parses a JSON message
 * with an id, an action and an optional payload, then dispatches on the action. Actions go to
 * sharing, vibration, closing or logging, or to coroutine helpers launched in the activity's
 * lifecycleScope. Helpers reply through the companion functions, which put the id and result into
 * a call to window.handleWebViewResponse and post it as a JsEvalTask on the UI thread.
 */
package referral.bridge

import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import android.webkit.JavascriptInterface

import androidx.lifecycle.lifecycleScope

import com.google.gson.JsonObject
import com.google.gson.JsonParser


import io.pelsalor.superalarm.activity.ReferralEventWebViewActivity

import java.lang.ref.WeakReference

import kotlinx.coroutines.launch

import runnables.ShareChooserRunnable

class ReferralWebBridge(val activity: ReferralEventWebViewActivity) {

    /**
     * WebView calls this off the UI thread, so UI work below goes through runOnUiThread or a
     * lifecycleScope coroutine.
     */
    @JavascriptInterface
    fun postMessage(message: String) {
        try {
            // Malformed JSON, a non-object root, or a missing id or action throws and lands in the
            // catch below.
            val json = JsonParser.parseString(message).asJsonObject
            val id = json.get("id").asString
            val action = json.get("action").asString
            // An absent payload becomes an empty object, while a non-object payload such as an
            // array fails the cast and throws.
            val payload = (json.get("payload") as JsonObject?) ?: JsonObject()

            // Async actions receive the id so their reply can be matched to the request.
            when (action) {
                "shareLink" -> shareInviteLink()
                "loadPlayerData" -> activity.lifecycleScope.launch { loadPlayerData(activity, this@ReferralWebBridge, id) }
                "getReward" -> activity.lifecycleScope.launch { getReward(activity, this@ReferralWebBridge, id) }
                "vibrate" -> vibrate()
                "uploadPlayerData" -> activity.lifecycleScope.launch { uploadPlayerData(activity, payload, this@ReferralWebBridge, id) }
                // DispatchRunnable kind 21 (finish) written out: that merged class of library runnables stays out of the build.
                "dismissWebView" -> activity.runOnUiThread { activity.finish() }
                "log" -> Log.d("ReferralEventWebView", "[WebView]: ${payload.get("message")?.asString ?: ""}")
                else -> Log.w("ReferralEventWebView", "Unknown action: $action")
            }
        } catch (e: Exception) {
            // A failed message is only logged, so no response is sent for its id.
            Log.e("ReferralEventWebView", "Error parsing message: ${e.message}")
        }
    }

    fun shareInviteLink() {
        val url = "https://app.example/invite?inviter=${activity.inviterId}&campaign_id=${activity.campaignId}"
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
        }
        val chooser = Intent.createChooser(shareIntent, "Share Link")
        activity.runOnUiThread(ShareChooserRunnable(18, activity, chooser))
    }

    fun vibrate() {
        // Makes a 50 ms one-shot pulse at amplitude 10 on the 1–255 scale, tagged as alarm
        // sonification.
        val weakContext = WeakReference(activity.applicationContext)
        weakContext.get()?.let { ctx ->
            val effect = VibrationEffect.createOneShot(50, 10)
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            // API 31 and later read the default vibrator from VibratorManager, and older releases
            // use the legacy vibrator service.
            val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ctx.getSystemService(VibratorManager::class.java)!!.defaultVibrator else ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(effect, audioAttributes)
        }
    }

    companion object {
        fun sendJsonResponse(bridge: ReferralWebBridge, id: String, responseData: JsonObject) {
            val jsonString = bridge.activity.gson.toJson(responseData)
            // JSON goes in the second argument with null third, and sendStringResponse does the
            // reverse, so the page can tell the two apart.
            val js = """
                if (window.handleWebViewResponse) {
                    window.handleWebViewResponse('${jsString(id)}', '${jsString(jsonString)}', null);
                }
            """.trimIndent()
            // Mode 0 marks a JSON reply, and sendStringResponse uses 1.
            bridge.activity.runOnUiThread(JsEvalTask(activity = bridge.activity, script = js, id = id, mode = 0))
        }

        fun sendStringResponse(bridge: ReferralWebBridge, id: String, data: String) {
            val js = """
                if (window.handleWebViewResponse) {
                    window.handleWebViewResponse('${jsString(id)}', null, '${jsString(data)}');
                }
            """.trimIndent()
            bridge.activity.runOnUiThread(JsEvalTask(activity = bridge.activity, script = js, id = id, mode = 1))
        }

        private fun jsString(value: String): String {
            val sb = StringBuilder(value.length + 16)
            for (c in value) {
                when (c) {
                    '\\' -> sb.append("\\\\")
                    '\'' -> sb.append("\\'")
                    '"' -> sb.append("\\\"")
                    '\n' -> sb.append("\\n")
                    '\r' -> sb.append("\\r")
                    '\u2028' -> sb.append("\\u2028")
                    '\u2029' -> sb.append("\\u2029")
                    '<' -> sb.append("\\u003c")
                    else -> sb.append(c)
                }
            }
            return sb.toString()
        }
    }
}
