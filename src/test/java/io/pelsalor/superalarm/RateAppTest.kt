/*
 * Robolectric tests for the rate-app prompt: the waving hand on the alarm list, the rate sheet it
 * opens, the settings row, and the review request after a subscription purchase. start commits the
 * four preferences the showing rule reads, launches the app with no alarms, then advances the main
 * looper 500 ms and settles, so the hand's delayed decision has run. Billing's in-test catalog,
 * purchases and last flow are cleared after each test, so a product added in one test does not
 * reach the next.
 */
package io.pelsalor.superalarm

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.bumptech.glide.d_2
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.pelsalor.superalarm.AppProcess.settle
import io.pelsalor.superalarm.AppProcess.texts
import io.pelsalor.superalarm.fragment.saveButton
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Jobs R1 (the waving hand, the rate sheet, the in-app review after a purchase) and S6 (the settings row rate_app). */
@RunWith(RobolectricTestRunner::class)
class RateAppTest {
    /**
     * Looked up on each use from the package-named shared preferences.
     */
    private val prefs get() = AppProcess.context.getSharedPreferences(AppProcess.context.packageName, Context.MODE_PRIVATE)

    /** Starts the app with the rate rule's prefs as given, and lets the hand's first 300 ms pass. */
    private fun start(rated: Boolean = false, firstAlarmSet: Boolean = true, shown: Int = 0, lastShown: Long = 0L): MainActivity {
        // commit writes synchronously, so the values are in place before the app reads them at
        // start.
        prefs.edit().putBoolean("user_has_rated_app", rated).putBoolean("did_user_set_first_alarm", firstAlarmSet)
            .putInt("rate_app_trigger_shown_count", shown).putLong("last_rate_app_trigger_time", lastShown).commit()
        val activity = AppProcess.start(emptyList())
        // 500 ms covers the hand's 300 ms delay with room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        settle(activity)
        return activity
    }

    @After
    fun clearBilling() {
        BillingClient.catalog.clear(); BillingClient.purchases.clear(); BillingClient.lastFlow = null
    }

    private fun hand(activity: MainActivity) = activity.findViewById<View>(R.id.waving_hand)!!

    @Test
    fun handShowsByTheRuleAndCountsItsShowing() {
        // Two earlier showings, the last eight days ago, pass the rule. The showing raises the
        // count to 3 and stamps the time within the last minute.
        val activity = start(shown = 2, lastShown = System.currentTimeMillis() - Duration.ofDays(8).toMillis())
        assertEquals(View.VISIBLE, hand(activity).visibility)
        assertEquals(3, d_2.d.getInt("rate_app_trigger_shown_count", 0))
        assertTrue(System.currentTimeMillis() - d_2.d.getLong("last_rate_app_trigger_time", 0L) < 60_000L)
    }

    @Test
    fun handStaysHiddenWhenShownRecentlyOrThreeTimes() {
        // Each call starts a fresh activity with one condition failing: last shown six days ago,
        // three showings already, no first alarm set, or already rated.
        assertEquals(View.GONE, hand(start(lastShown = System.currentTimeMillis() - Duration.ofDays(6).toMillis())).visibility)
        assertEquals(View.GONE, hand(start(shown = 3)).visibility)
        assertEquals(View.GONE, hand(start(firstAlarmSet = false)).visibility)
        assertEquals(View.GONE, hand(start(rated = true)).visibility)
    }

    @Test
    fun savingAFirstAlarmLetsTheHandShow() {
        // With no first alarm yet, the hand stays hidden.
        val activity = start(firstAlarmSet = false)
        assertEquals(View.GONE, hand(activity).visibility)
        // The empty list's start button opens the editor for a new alarm.
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment
            as io.pelsalor.superalarm.fragment.AlarmsFragment).binding!!.startButton.performClick()
        settle(activity)
        activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments
            .filterIsInstance<io.pelsalor.superalarm.fragment.EditAlarmFragment>().single().binding!!.saveButton.performClick()
        settle(activity)
        assertTrue(d_2.d.getBoolean("did_user_set_first_alarm", false))
        // Another 500 ms so the hand's delayed check runs again, now with the flag set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        settle(activity)
        assertEquals(View.VISIBLE, hand(activity).visibility)
    }

    @Test
    fun tappingTheHandOpensTheSheetAndRatingOpensTheStore() {
        val activity = start()
        hand(activity).performClick()
        settle(activity)
        // The sheet sits two fragment-manager levels below the activity's fragments. single fails
        // if it is missing or shown twice.
        val sheetRate = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { it.childFragmentManager.fragments }.single { it is rateapp.RateAppFragment }.requireView()
        sheetRate.findViewById<View>(R.id.rate_app)!!.performClick()
        settle(activity)
        // Rating is recorded as soon as the store is opened.
        assertTrue(d_2.d.getBoolean("user_has_rated_app", false))
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + activity.packageName, store.dataString)
    }

    @Test
    fun notNowClosesTheSheetWithoutRating() {
        val activity = start()
        hand(activity).performClick()
        settle(activity)
        // Keeps the fragment that hosts the sheet, so the check after Not now looks in the same
        // manager.
        val host = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .single { f -> f.childFragmentManager.fragments.any { it is rateapp.RateAppFragment } }
        host.childFragmentManager.fragments.single { it is rateapp.RateAppFragment }.requireView()
            .findViewById<View>(R.id.rate_not_now)!!.performClick()
        settle(activity)
        assertFalse(host.childFragmentManager.fragments.any { it is rateapp.RateAppFragment })
        assertFalse(d_2.d.getBoolean("user_has_rated_app", false))
        // No store page was opened.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun settingsRowRatesTheApp() {
        // With no first alarm set, the hand does not show (as handStaysHidden checks).
        val activity = start(firstAlarmSet = false)
        activity.findViewById<View>(R.id.navigation_settings)!!.performClick()
        settle(activity)
        val list = activity.findViewById<RecyclerView>(androidx.preference.R.id.recycler_view)!!
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Rate the app" in texts(it) }.performClick()
        assertTrue(d_2.d.getBoolean("user_has_rated_app", false))
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // Only the id suffix is checked here, not the scheme.
        assertTrue(store.dataString!!.endsWith("id=" + activity.packageName))
    }

    @Test
    fun aPurchaseAsksForThePlayInAppReview() {
        // The catalog offers one yearly subscription for the premium screen to sell.
        BillingClient.catalog += ProductDetails("pro_yearly_subscription", BillingClient.ProductType.SUBS, subscriptionOfferDetails = listOf(
            ProductDetails.SubscriptionOfferDetails("yearly-base", ProductDetails.PricingPhases(listOf(ProductDetails.PricingPhase(29_990_000, "USD", "P1Y"))))))
        val activity = start(firstAlarmSet = false)
        // Selecting the tab through the bottom navigation's selected item drives navigation as a
        // user's tap would.
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.navigation_premium
        settle(activity)
        activity.findViewById<View>(R.id.purchase)!!.performClick()
        settle(activity)
        // Clears the log so that the checks below see only what follows the purchase.
        ShadowLog.clear()
        // The store reports the purchase (the test's own call).
        BillingClient.lastClient!!.completePurchase(Purchase(
            """{"productId":"pro_yearly_subscription","orderId":"GPA.1","purchaseToken":"tok","purchaseTime":${System.currentTimeMillis()},"purchaseState":0}""",
            productType = BillingClient.ProductType.SUBS))
        settle(activity)
        // The membership cache is rewritten to the yearly pro tier once the purchase is handled.
        assertTrue(prefs.getString("membership_cache", null)!!.contains("PRO_YEARLY"))
        // The review is asked of Play for this app; with no Play Store here the request fails as on such a device.
        assertTrue(ShadowLog.getLogsForTag("PlayCore").any { it.msg.endsWith("requestInAppReview (" + activity.packageName + ")") })
        assertTrue(ShadowLog.getLogsForTag("RateApp").any { it.msg == "Failed to request Play In-App Review" })
    }
}
