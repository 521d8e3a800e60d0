/*
 * Runs a script in the activity's WebView and passes the request id and a 0/1 flag to the
 * JsCallback.
 */
package referral.bridge

import android.webkit.WebView

import io.pelsalor.superalarm.activity.ReferralEventWebViewActivity

class JsEvalTask(
    val activity: ReferralEventWebViewActivity,
    val script: String,
    val id: String,
    val mode: Int
) : Runnable {
    override fun run() {
        // Any mode other than 0, for example 5, is passed on as 1.
        when (mode) {
            0 -> (activity.binding.webView as WebView).evaluateJavascript(script, JsCallback(id, 0))
            else -> (activity.binding.webView as WebView).evaluateJavascript(script, JsCallback(id, 1))
        }
    }
}
