package io.pelsalor.superalarm

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.hilt.HiltComponentProvider
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import componentmanager.ActivityCallback
import di.DestinationListener
import di.LocalizedActivity
import di.MainActivityMembershipHandler
import io.pelsalor.lib.ads.widget.AdMessageView
import io.pelsalor.superalarm.databinding.ActivityMainBinding
import yj.CacheRequest
import yj.MembershipCache

/**
 * The main screen: toolbar, the main navigation graph and a bottom bar with the alarms, weather,
 * premium and settings tabs. Intent extra KEY_MAIN_TAB picks the tab (index in [TABS]).
 */
class MainActivity : LocalizedActivity(), ActivityCallback {
    lateinit var binding: ActivityMainBinding

    private val componentProvider = HiltComponentProvider(this, 0)

    override fun generatedComponent(): Any? = componentProvider.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The activity component is built before any fragment attaches and asks for it.
        generatedComponent()
        super.onCreate(savedInstanceState)
        onboardingShown = savedInstanceState?.getBoolean("onboarding_shown") ?: false
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar as MaterialToolbar)

        val navController = getNavController()
        val bottomNav = binding.bottomNav as BottomNavigationView
        bottomNav.setOnItemSelectedListener { item ->
            if (navController.currentDestination?.id != item.itemId) {
                val options = NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true)
                    .setPopUpTo(navController.graph.startDestinationId, inclusive = false, saveState = true).build()
                navController.navigate(item.itemId, null, options)
            }
            true
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            bottomNav.menu.findItem(destination.id)?.isChecked = true
            if (destination.id == R.id.navigation_alarms && onboardingShown) {
                onboardingShown = false
                com.bumptech.glide.d_2.d.edit().putLong("onboarding_completed_timestamp", System.currentTimeMillis()).apply()
            }
        }
        navController.addOnDestinationChangedListener(DestinationListener(this, 1))

        // The membership is read again from billing at each start (restores a purchase).
        app.billing.BillingManager.initBilling(this, this)
        // Consent is asked at start; once given, Mobile Ads starts and ad views may load.
        app.consent.ConsentManager.requestConsentUpdate(this)
        MembershipCache.purchaseCompleted.observe(this, Observer { MainActivityMembershipHandler(this, 0).invoke(it) })
        MembershipCache.membershipLiveData.observe(this, Observer { MainActivityMembershipHandler(this, 1).invoke(it) })

        if (savedInstanceState == null) {
            if (com.bumptech.glide.d_2.d.getLong("onboarding_completed_timestamp", 0L) == 0L) {
                // Each onboarding screen pops itself when done, so the last one pushed shows first.
                onboardingShown = true
                for (id in ONBOARDING) navController.navigate(id)
            } else {
                selectTab(intent)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A link such as the countdown banner's superalarm://tab/premium opens its graph destination.
        if (!getNavController().handleDeepLink(intent)) selectTab(intent)
    }

    private fun selectTab(intent: Intent?) {
        val tab = intent?.getIntExtra("KEY_MAIN_TAB", DEFAULT_TAB) ?: DEFAULT_TAB
        if (tab != DEFAULT_TAB) (binding.bottomNav as BottomNavigationView).selectedItemId = TABS[tab]
    }

    private var onboardingShown = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("onboarding_shown", onboardingShown)
    }

    override fun onSupportNavigateUp(): Boolean = getNavController().navigateUp() || super.onSupportNavigateUp()

    fun getNavController(): NavController = (r().findFragmentById(R.id.nav_host) as NavHostFragment).navController

    /** The support action bar (the toolbar). */
    fun u(): ActionBar? = supportActionBar

    fun getSupportBar(): ActionBar? = u()

    fun r(): FragmentManager = supportFragmentManager

    fun c() = viewModelStore

    fun f() = defaultViewModelProviderFactory

    fun d() = defaultViewModelCreationExtras

    /**
     * Asks for the main tabs' native ad (once: the view ignores a later bind) and shows the ad
     * message view unless the user has the ad-free membership or no ad is loaded.
     */
    fun updateAdVisibility() {
        val adMessageView = binding.adMessageView as AdMessageView
        val adFree = MembershipCache.isValid(CacheRequest.AD_FREE)
        if (!adFree) adMessageView.bindMessage(this, "YOUR_AD_UNIT_ID_MAIN_MESSAGE") { null }
        val show = !adFree && adMessageView.nativeAd != null
        adMessageView.visibility = if (show) View.VISIBLE else View.GONE
    }

    companion object {
        const val DEFAULT_TAB = 0

        private val TABS = intArrayOf(R.id.navigation_alarms, R.id.navigation_weather, R.id.navigation_premium, R.id.navigation_settings)

        private val ONBOARDING = intArrayOf(
            R.id.navigation_first_mission_setting,
            R.id.navigation_first_time_setting,
            R.id.navigation_first_time_user_reviews,
            R.id.navigation_first_time_greetings
        )

        /** Titles the main tabs with the app name, marked PRO for members with the badge. */
        @JvmStatic
        fun applyBadgeLogo(bar: ActionBar) {
            val context = bar.themedContext
            val name = context.getString(R.string.app_name)
            bar.setDisplayShowTitleEnabled(true)
            bar.title = if (MembershipCache.isValid(CacheRequest.PRO_BADGE)) context.getString(R.string.main_title_pro_badge, name) else name
        }
    }
}
