package referral.bridge

import android.util.Log
import android.webkit.ValueCallback

/** Result of a reply script sent to the page for request [id]: mode 0 a JSON reply, 1 a string reply. */
class JsCallback(private val id: String, private val mode: Int) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        Log.d("ReferralEventWebView", "Reply ${if (mode == 0) "json" else "string"} for $id delivered: $value")
    }
}
