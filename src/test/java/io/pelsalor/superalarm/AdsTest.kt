/*
 * Robolectric tests of ad placement. Banners load only after consent initialization completes, and
 * ad views stay hidden after a pro lifetime purchase. The native ad shows after navigating to
 * settings but hides on alarm settings. Each test starts the app, navigates, and calls settle
 * before checking visibility and whether a banner has an ad view.
 */
package io.pelsalor.superalarm

import android.view.View
import app.consent.ConsentListener
import app.consent.ConsentManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.nativead.NativeAd
import io.pelsalor.lib.ads.widget.AdBannerView
import io.pelsalor.lib.ads.widget.AdMessageView
import io.pelsalor.superalarm.AppProcess.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** banners wait for consent, ad views hide with AD_FREE, the native ad only where allowed. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * Runs after every test so a purchase added by one test does not change ad visibility in the
     * next.
     */
    @After
    fun clearStandIns() { BillingClient.purchases.clear() }

    /** Starts with a wake-up check running (its alarm rang and was dismissed), as the check's screen needs. */
    private fun startWithWakeUpCheck(): MainActivity {
        val alarm = io.pelsalor.superalarm.data.Alarm(isEnabled = true)
        // The check time is set 300,000 ms (five minutes) ahead and tied to this alarm's id. The
        // preferences are committed synchronously so they exist before the app starts.
        AppProcess.context.getSharedPreferences(AppProcess.context.packageName, android.content.Context.MODE_PRIVATE).edit()
            .putLong("wake_up_check_time", System.currentTimeMillis() + 300_000).putString("wake_up_check_alarm_id", alarm.id).commit()
        return AppProcess.start(listOf(alarm))
    }

    private fun openVerification(activity: MainActivity): AdBannerView {
        activity.getNavController().navigate(R.id.navigation_already_awake_verification)
        settle(activity)
        return activity.findViewById(R.id.ad_banner)!!
    }

    /** A native ad as if one had loaded (the stand-in loader never serves one). */
    private val placeholderAd = object : NativeAd() {
        override fun getHeadline() = ""
        override fun getIcon(): Image? = null
        override fun destroy() {}
    }

    @Test
    fun theBannerIsRequestedOnlyAfterConsent() {
        val activity = startWithWakeUpCheck()
        // The start asked for consent, and Mobile Ads published it.
        assertEquals(true, ConsentManager.liveData.value)

        // Consent is set back to false, so the banner must wait: it is visible but has no ad view
        // until initialization completes.
        ConsentManager.liveData.l(false)
        val banner = openVerification(activity)
        assertEquals(View.VISIBLE, banner.visibility)
        assertNull(banner.adView)

        // Reports initialization as complete, after which the banner is expected to create its ad
        // view.
        ConsentListener().onInitializationComplete(null)
        settle(activity)
        assertNotNull(banner.adView)
    }

    @Test
    fun adFreeMembersSeeNoAdViews() {
        BillingClient.purchases += Purchase("""{"productId":"pro_lifetime_2","purchaseToken":"t","purchaseTime":1,"purchaseState":0}""")
        val activity = startWithWakeUpCheck()
        val message = activity.findViewById<AdMessageView>(R.id.ad_message_view)!!
        message.nativeAd = placeholderAd
        // Visibility is recomputed after a native ad is attached, so the GONE result comes from
        // the purchase, not from a missing ad.
        activity.updateAdVisibility()
        assertEquals(View.GONE, message.visibility)

        val banner = openVerification(activity)
        assertEquals(View.GONE, banner.visibility)
        assertNull(banner.adView)
    }

    @Test
    fun theNativeAdShowsOnlyOnTheMainTabs() {
        val activity = AppProcess.start(emptyList())
        val message = activity.findViewById<AdMessageView>(R.id.ad_message_view)!!
        message.nativeAd = placeholderAd
        activity.getNavController().navigate(R.id.navigation_settings)
        settle(activity)
        assertEquals(View.VISIBLE, message.visibility)

        activity.getNavController().navigate(R.id.st_navigation_alarm_settings)
        settle(activity)
        assertEquals(View.GONE, message.visibility)
    }
}
