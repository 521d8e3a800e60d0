/*
 * Drives the membership flows: the upgrade screen's prices and purchase, restoring and refreshing
 * purchases, the status screen, the MembershipCache gates, the paywall after a save, the basic
 * promotion and the countdown banner. Tests put products and purchases into BillingClient.catalog
 * and purchases, and flags into FirebaseRemoteConfig.values, before AppProcess.start, since the
 * app reads them while starting or opening the premium tab. The checks then cover views, the nav
 * destination, the membership_cache preference and MembershipCache.isValid for each CacheRequest.
 * The @After method empties that static state so one test's products, purchases and flags never
 * reach the next.
 */
package io.pelsalor.superalarm

import android.content.Context
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.PricingPhase
import com.android.billingclient.api.Purchase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.pelsalor.lib.premium.data.MembershipStatus.MembershipType
import io.pelsalor.superalarm.AppProcess.settle
import io.pelsalor.superalarm.AppProcess.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import yj.CacheRequest
import yj.MembershipCache

/** Jobs X1-X4: the upgrade screen, buying, restoring, the status screen, the gates and the paywall. */
@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    /**
     * Computed on every access rather than once, so it always uses whatever AppProcess.context is
     * at that moment.
     */
    private val prefs get() = AppProcess.context.getSharedPreferences(AppProcess.context.packageName, Context.MODE_PRIVATE)

    @After
    fun clearStandIns() {
        // Catalog, purchases and the last launched flow live in static members of BillingClient,
        // as do the remote config values, so each is reset after every test.
        BillingClient.catalog.clear(); BillingClient.purchases.clear(); BillingClient.lastFlow = null
        FirebaseRemoteConfig.values.clear()
    }

    /**
     * Prices are in micros, so 29_990_000 is 29.99 USD, and period is an ISO-8601 duration such as
     * P1Y or P1W.
     */
    private fun phase(micros: Long, period: String) = PricingPhase(micros, "USD", period)

    private fun storeProducts() {
        // Yearly has two offers: a one-phase base, and a trial of a free week followed by 29.99 a
        // year. The upgrade test relies on the offer with more phases being chosen.
        BillingClient.catalog += ProductDetails("pro_yearly_subscription", BillingClient.ProductType.SUBS, subscriptionOfferDetails = listOf(
            ProductDetails.SubscriptionOfferDetails("yearly-base", ProductDetails.PricingPhases(listOf(phase(29_990_000, "P1Y")))),
            ProductDetails.SubscriptionOfferDetails("yearly-trial", ProductDetails.PricingPhases(listOf(phase(0, "P1W"), phase(29_990_000, "P1Y"))))))
        BillingClient.catalog += ProductDetails("pro_monthly_subscription", BillingClient.ProductType.SUBS, subscriptionOfferDetails = listOf(
            ProductDetails.SubscriptionOfferDetails("monthly-base", ProductDetails.PricingPhases(listOf(phase(4_990_000, "P1M"))))))
        // Lifetime is a one-time INAPP product at 49.99, with no subscription offers.
        BillingClient.catalog += ProductDetails("pro_lifetime_2", BillingClient.ProductType.INAPP, ProductDetails.OneTimePurchaseOfferDetails(49_990_000, "USD"))
    }

    /**
     * purchaseState 0 with tok-$id gives each product its own token; purchaseTime is the current
     * clock.
     */
    private fun purchase(id: String, type: String) =
        Purchase("""{"productId":"$id","orderId":"GPA.1234","purchaseToken":"tok-$id","purchaseTime":${System.currentTimeMillis()},"purchaseState":0}""", productType = type)

    private fun openTab(activity: MainActivity, id: Int) {
        // Setting selectedItemId goes through the bottom bar's selection listener, just as tapping
        // that tab would.
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = id
        settle(activity)
    }

    @Test
    fun upgradeScreenShowsTheStoreProductsAndBuysTheChosenOne() {
        storeProducts()
        FirebaseRemoteConfig.values["arc_is_lifetime_enabled"] = true
        // At a 0.5 rate the struck-through price is twice the 49.99 lifetime price, 99.98, with a
        // "50% off" badge.
        FirebaseRemoteConfig.values["arc_lifetime_discount_rate"] = 0.5
        val activity = AppProcess.start(emptyList())
        // Onboarding just finished: the lifetime offer's countdown runs.
        prefs.edit().putLong("onboarding_completed_timestamp", System.currentTimeMillis()).commit()
        openTab(activity, R.id.navigation_premium)

        assertEquals(R.id.navigation_premium, activity.getNavController().currentDestination?.id)
        // Each subscription line pairs price and period unit, so 29,990,000 micros with P1Y reads
        // "$29.99/year".
        assertEquals("$29.99/year", activity.findViewById<TextView>(R.id.yearly_price)!!.text.toString())
        assertEquals("$4.99/month", activity.findViewById<TextView>(R.id.monthly_price)!!.text.toString())
        assertEquals("$49.99", activity.findViewById<TextView>(R.id.lifetime_price)!!.text.toString())
        assertEquals("$99.98", activity.findViewById<TextView>(R.id.lifetime_original_price)!!.text.toString())
        assertEquals("50% off", activity.findViewById<TextView>(R.id.lifetime_discount_badge)!!.text.toString())
        assertTrue(activity.findViewById<View>(R.id.lifetime_group)!!.isShown)
        assertFalse(activity.findViewById<View>(R.id.update_required)!!.isShown)
        // Yearly is chosen first; its offer with most phases has a free week.
        val buy = activity.findViewById<TextView>(R.id.purchase)!!
        // The trial offer's phases are (0, P1W) and (29.99, P1Y). Two phases beat the base offer's
        // one, and its free first phase gives the trial label.
        assertEquals("Start free trial", buy.text.toString())

        buy.performClick()
        settle(activity)
        // single() asserts that the launched flow carries exactly one product; its offer token is
        // the trial offer's id.
        val flow = BillingClient.lastFlow!!.productDetailsParamsList.single()
        assertEquals("pro_yearly_subscription", flow.productDetails!!.productId)
        assertEquals("yearly-trial", flow.offerToken)
        // Launching the flow buys nothing: no membership is published until the purchase is
        // reported.
        assertNull(MembershipCache.membershipLiveData.value)

        // The store reports the purchase (the test's own call): acknowledged, saved, gates open.
        BillingClient.lastClient!!.completePurchase(purchase("pro_yearly_subscription", BillingClient.ProductType.SUBS))
        settle(activity)
        // After it the app has acknowledged the purchase, published PRO_YEARLY, saved it under
        // membership_cache, opened the Pro gates and gone back to the alarm list.
        assertTrue(BillingClient.purchases.single().isAcknowledged)
        assertEquals(MembershipType.PRO_YEARLY, MembershipCache.membershipLiveData.value?.membershipType)
        assertTrue(prefs.getString("membership_cache", null)!!.contains("PRO_YEARLY"))
        assertTrue(MembershipCache.isValid(CacheRequest.AD_FREE) && MembershipCache.isValid(CacheRequest.MULTIPLE_MISSIONS))
        assertTrue(MembershipCache.isValid(CacheRequest.WAKE_UP_CHECK) && MembershipCache.isValid(CacheRequest.OBJECT_SCAN_MISSION))
        assertEquals(R.id.navigation_alarms, activity.getNavController().currentDestination?.id)

        // The status screen, from settings, shows the membership.
        openTab(activity, R.id.navigation_settings)
        // clickText returns false when no view shows the text, so a missing entry fails here
        // rather than on a later screen check.
        assertTrue(AppProcess.clickText(activity.window.decorView, activity.getString(R.string.st_membership_status)))
        settle(activity)
        assertEquals(R.id.pr_navigation_membership_status, activity.getNavController().currentDestination?.id)
        assertEquals("Pro membership", activity.findViewById<TextView>(R.id.membership_name)!!.text.toString())
        assertEquals("Yearly", activity.findViewById<TextView>(R.id.membership_type)!!.text.toString())
        // The failure message dumps every text on screen, so a missing order id shows what was
        // there instead.
        assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).any { "GPA.1234" in it })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.pro_icon)!!.visibility)
        // The ads switch is for Plus members only.
        assertFalse(activity.findViewById<View>(R.id.show_ads_for_plus_users_switch)!!.isShown)
    }

    @Test
    fun aPurchaseHeldByTheStoreIsRestoredAtStart() {
        // The purchase is held before start, so the restore must happen during start itself; no
        // screen is opened.
        BillingClient.purchases += purchase("pro_lifetime_2", BillingClient.ProductType.INAPP)
        AppProcess.start(emptyList())

        assertEquals(MembershipType.PRO_LIFETIME, MembershipCache.membershipLiveData.value?.membershipType)
        assertTrue(prefs.getString("membership_cache", null)!!.contains("PRO_LIFETIME"))
        assertTrue(MembershipCache.isValid(CacheRequest.PRO_BADGE))
    }

    @Test
    fun unpaidTheGatesStayShutButTheBasicMissionsOpen() {
        AppProcess.start(emptyList())

        // No purchase and no promotion: nothing is published, every listed gate stays shut, and
        // MATH_MISSION is open anyway.
        assertNull(MembershipCache.membershipLiveData.value)
        for (gate in listOf(CacheRequest.AD_FREE, CacheRequest.MULTIPLE_MISSIONS, CacheRequest.WAKE_UP_CHECK, CacheRequest.SHAKE_MISSION, CacheRequest.PRO_BADGE)) {
            assertFalse(gate.name, MembershipCache.isValid(gate))
        }
        assertTrue(MembershipCache.isValid(CacheRequest.MATH_MISSION))
    }

    /**
     * The alarm list is the nav host's primary navigation fragment; the cast fails if another
     * screen is current.
     */
    private fun alarmsFragment(activity: MainActivity) =
        activity.r().findFragmentById(R.id.nav_host)!!.childFragmentManager.primaryNavigationFragment as io.pelsalor.superalarm.fragment.AlarmsFragment

    /** Saves a quick alarm in five minutes, the quick-alarm sheet's own call (that sheet is QuickAlarmTest's). */
    private fun addQuickAlarm(activity: MainActivity) {
        // The view model is called directly, skipping the sheet's UI.
        alarmsFragment(activity).viewModel.addQuickAlarm(5, true, 100, true)
        settle(activity)
    }

    @Test
    fun thePaywallOpensAfterAnAlarmSaveOnceTheWeekHasPassed() {
        val activity = AppProcess.start(emptyList())
        // The first save only records the time; the paywall stays shut.
        addQuickAlarm(activity)
        // 500 ms of main-looper time let the save's follow-up work run before the fragment manager
        // is checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertNull(alarmsFragment(activity).parentFragmentManager.findFragmentByTag("MembershipUpgradeSheetFragment"))
        // With no earlier record, the first save writes the current time as the last paywall time
        // instead of opening the paywall.
        assertTrue(prefs.getLong("last_paywall_shown_time_after_alarm_edit", 0L) > 0L)

        // Eight days later the next save opens it.
        prefs.edit().putLong("last_paywall_shown_time_after_alarm_edit", System.currentTimeMillis() - 8L * 24 * 3600 * 1000).commit()
        addQuickAlarm(activity)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        settle(activity)
        // The paywall sheet holds the upgrade screen; the alarm list stays under it.
        val sheet = alarmsFragment(activity).parentFragmentManager.findFragmentByTag("MembershipUpgradeSheetFragment") as app.membership.MembershipUpgradeSheet
        assertTrue(sheet.childFragmentManager.fragments.single() is io.pelsalor.lib.premium.fragment.MembershipUpgradeFragment)
        assertEquals(R.id.navigation_alarms, activity.getNavController().currentDestination?.id)
    }

    @Test
    fun theBasicPromotionUnlocksTheBasicMissions() {
        // With this flag on, the alarm list shows BasicPromotionSheet at start, in its own child
        // fragment manager.
        FirebaseRemoteConfig.values["arc_display_basic_membership"] = true
        val activity = AppProcess.start(emptyList())
        val sheet = alarmsFragment(activity).childFragmentManager.findFragmentByTag("BasicPromotionSheet") as app.alarm.ui.BasicPromotionSheet
        assertFalse(MembershipCache.isValid(CacheRequest.SHAKE_MISSION))

        (sheet.binding!!.unlockButton as View).performClick()
        // Unlock stores is_basic_user and opens the basic missions such as shake and step, while
        // the ad-free gate stays shut.
        settle(activity)
        assertTrue(prefs.getBoolean("is_basic_user", false))
        assertTrue(MembershipCache.isValid(CacheRequest.SHAKE_MISSION) && MembershipCache.isValid(CacheRequest.STEP_MISSION))
        assertFalse(MembershipCache.isValid(CacheRequest.AD_FREE))
    }

    @Test
    fun theCountdownBannerRunsForFourHoursAfterOnboarding() {
        // An empty banner list from remote config leaves the countdown banner alone, so the
        // adapter count is exactly 1.
        FirebaseRemoteConfig.values["arc_app_banners"] = "[]"
        // Onboarding finished 3,600,000 ms (one hour) ago, inside the four-hour window, so the
        // countdown banner still runs.
        prefs.edit().putLong("onboarding_completed_timestamp", System.currentTimeMillis() - 3_600_000L).commit()
        val activity = AppProcess.start(emptyList(), onboardingDone = false)
        val fragment = alarmsFragment(activity)

        assertEquals(1, fragment.bannerPagerAdapter.itemCount)
        assertEquals(View.VISIBLE, (fragment.binding!!.menu.root as View).visibility)
        assertTrue(texts(activity.window.decorView).toString(), activity.getString(R.string.membership_promotion_title) in texts(activity.window.decorView))
    }

    @Test
    fun theManualRefreshFindsAPurchaseTheStoreHolds() {
        storeProducts()
        val activity = AppProcess.start(emptyList())
        openTab(activity, R.id.navigation_premium)
        // Bought after the start (the test's own call): tapping the products header refreshes.
        BillingClient.purchases += purchase("pro_monthly_subscription", BillingClient.ProductType.SUBS)
        assertNull(MembershipCache.membershipLiveData.value)

        // Tapping the products header refreshes. The purchase is then acknowledged, published as
        // PRO_MONTHLY and cached, and the app returns to the alarm list.
        activity.findViewById<View>(R.id.products_header)!!.performClick()
        settle(activity)
        assertTrue(BillingClient.purchases.single().isAcknowledged)
        assertEquals(MembershipType.PRO_MONTHLY, MembershipCache.membershipLiveData.value?.membershipType)
        assertTrue(prefs.getString("membership_cache", null)!!.contains("PRO_MONTHLY"))
        assertEquals(R.id.navigation_alarms, activity.getNavController().currentDestination?.id)
    }

    @Test
    fun anAppOlderThanTheMembershipMinimumShowsUpdateRequired() {
        storeProducts()
        // The manifest's versionCode is 1.
        FirebaseRemoteConfig.values["arc_min_version_for_membership_upgrade"] = 2L
        val activity = AppProcess.start(emptyList())
        openTab(activity, R.id.navigation_premium)

        assertTrue(activity.findViewById<View>(R.id.update_required)!!.isShown)
        assertFalse(activity.findViewById<View>(R.id.purchase)!!.isShown)
        assertFalse(activity.findViewById<View>(R.id.yearly_price)!!.isShown)
    }

    @Test
    fun withoutStoreProductsTheUpgradeScreenShowsTheBillingError() {
        val activity = AppProcess.start(emptyList())
        openTab(activity, R.id.navigation_premium)

        val error = activity.findViewById<TextView>(R.id.error)!!
        assertTrue(error.isShown)
        // With no products seeded, the screen shows its billing error string formatted with 100.
        assertEquals(activity.getString(R.string.pr_membership_upgrade_error, 100), error.text.toString())
    }

    @Test
    fun theCountdownBannerLinkOpensThePremiumTab() {
        // Same setup as the banner test above: only the countdown banner, one hour after
        // onboarding.
        FirebaseRemoteConfig.values["arc_app_banners"] = "[]"
        prefs.edit().putLong("onboarding_completed_timestamp", System.currentTimeMillis() - 3_600_000L).commit()
        val activity = AppProcess.start(emptyList(), onboardingDone = false)

        assertTrue(AppProcess.clickText(activity.window.decorView, activity.getString(R.string.membership_promotion_title)))
        val link = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals("superalarm://tab/premium", link.dataString)
        // The system hands the link to the app's own activity, already on top (singleTop).
        assertEquals(MainActivity::class.java.name, activity.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // Robolectric does not route the intent, so it is delivered by hand through onNewIntent,
        // as for a singleTop activity already on top. The app must switch both the nav destination
        // and the bottom bar's selection.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, link)
        settle(activity)
        assertEquals(R.id.navigation_premium, activity.getNavController().currentDestination?.id)
        assertEquals(R.id.navigation_premium, activity.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId)
    }
}
