/*
 * Hosts the referral event page in a WebView built in code, with no layout file. onCreate creates
 * the view, turns on script and DOM storage, registers the bridge under the name the page's script
 * calls, and then loads the event address with the campaign id appended. onDestroy destroys the
 * view.
 */
package io.pelsalor.superalarm.activity

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import core.SettingsManager
import io.pelsalor.superalarm.R
import referral.bridge.ReferralWebBridge

/**
 * The referral event page: a WebView on the event address (a setting) whose script talks to the
 * app through ReferralWebBridge.postMessage and gets its answers in window.handleWebViewResponse.
 */
class ReferralEventWebViewActivity : AppCompatActivity() {
    class Views(@JvmField val webView: WebView)

    lateinit var binding: Views
    val gson = Gson()
    /**
     * Empty when the launching intent has no campaign id extra, so the page then gets campaign_id
     * with an empty value.
     */
    val campaignId: String get() = intent.getStringExtra(EXTRA_CAMPAIGN_ID) ?: ""
    val inviterId: String get() = SettingsManager.getUserId() ?: ""

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Views(WebView(this))
        setContentView(binding.webView)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = WebViewClient()
        // The bridge is registered before loadUrl so that the page's script can reach it from its
        // first load.
        binding.webView.addJavascriptInterface(ReferralWebBridge(this), "ReferralWebBridge")
        val page = Uri.parse(getString(R.string.referral_event_url)).buildUpon()
            .appendQueryParameter("campaign_id", campaignId).build()
        binding.webView.loadUrl(page.toString())
    }

    override fun onDestroy() {
        // binding is lateinit, and this check skips destroy when onCreate never got as far as
        // assigning it.
        if (::binding.isInitialized) binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_CAMPAIGN_ID = "campaign_id"
    }
}
