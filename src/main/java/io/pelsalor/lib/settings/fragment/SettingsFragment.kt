/*
 * Builds the app's main settings screen from an XML preference hierarchy and routes each row tap
 * to a navigation destination, a system settings screen or an external intent. Rows are set up in
 * onCreatePreferences and refreshed in onResume. The power-off guard switch is recomputed on every
 * resume from a stored flag and two system permissions. In onViewCreated, three listeners are
 * bound to the view lifecycle: one on AppEvents.events, one on the chat list LiveData and one on
 * eventLiveData. Every handled click logs an analytics event before acting and returns true so the
 * base class does not also handle it.
 */
package io.pelsalor.lib.settings.fragment

import app.alarm.ui.FunctionObserver
import android.content.Intent
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.provider.Settings
import android.provider.Settings.ACTION_DATE_SETTINGS
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import chat.ChatListViewModel
import app.logging2.Logger
import app.settings.listeners.SettingsCallbackListener
import app.settings.listeners.SettingsPreferenceProvider
import analytics.Analytics
import analytics.AppEvents
import yj.MembershipCache
import cb.PermissionUtils
import locale.countryCode
import intents.createSettingsFragmentIntent
import store.playStoreUrl
import nav.navigateTo
import io.pelsalor.lib.settings.preference.PreferenceWithDot
import io.pelsalor.lib.settings.preference.PreferenceWithOnOff
import io.pelsalor.superalarm.R

class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Public, so listener code outside this class can reach it; its chats LiveData is observed
     * from onViewCreated.
     */
    val viewModel = ChatListViewModel()

    /**
     * Holds values of any type, null included, and is observed with the third
     * SettingsCallbackListener for as long as the view exists.
     */
    val eventLiveData = MutableLiveData<Any?>()

    /**
     * Each of these rows is resolved once by its lazy delegate on first access, which in this
     * class happens in onCreatePreferences or later, and may be null, so every use goes through a
     * safe call.
     */
    private val membershipUpgradePreference: Preference? by lazy(SettingsPreferenceProvider(this, 0))

    private val membershipStatusPreference: Preference? by lazy(SettingsPreferenceProvider(this, 1))

    private val powerOffGuardPreference: PreferenceWithOnOff? by lazy(SettingsPreferenceProvider(this, 2))

    val supportChatPreference: PreferenceWithDot? by lazy(SettingsPreferenceProvider(this, 3))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Swap the base fragment's layout resource for the custom settings layout
        // @formatter:off
        runCatching {
            // Reflection writes the base class's private layout id before super.onCreateView reads
            // it; on any failure the error is logged and super.onCreateView still runs, using
            // whatever layout the base class already held.
            PreferenceFragmentCompat::class.java.getDeclaredField("mLayoutResId")
                .apply { isAccessible = true }
                .setInt(this, R.layout.fragment_settings)
        }.onFailure { e -> Logger.logError("Failed to set preference layout", e) }
        // @formatter:on
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        val context = requireContext()
        // The guard counts as on only when the overlay permission and the accessibility service are both
        // granted. Either can be revoked outside the app, so this is rechecked on every resume.
        val overlayGuardEnabled = Settings.canDrawOverlays(context) && PermissionUtils.isAccessibilityServiceEnabled(context)
        // The switch is on only if the stored use_power_off_guard flag (default false) is set and
        // both permissions are granted, so a true flag with overlay permission revoked still shows
        // off.
        powerOffGuardPreference?.apply {
            // @formatter:off
            val powerOffGuardEnabled = d_2.d.getBoolean("use_power_off_guard", false) && overlayGuardEnabled
            // @formatter:on
            if (isOn != powerOffGuardEnabled) {
                // The row is updated and redrawn only when its state differs from the computed
                // one, so a resume with no change triggers no redraw.
                isOn = powerOffGuardEnabled
                notifyChanged()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three subscriptions use viewLifecycleOwner, so they end when the view is destroyed
        // and are registered again when a new view is created.
        c_2.B(AppEvents.events, viewLifecycleOwner, SettingsCallbackListener(this, 0))
        viewModel
            .chats.observe(viewLifecycleOwner, FunctionObserver(SettingsCallbackListener(this, 1), 16))
        eventLiveData
            .observe(viewLifecycleOwner, FunctionObserver(SettingsCallbackListener(this, 2), 16))
        // A null divider removes the lines between preference rows.
        setDivider(null)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The hierarchy must be inflated first, because findPreference and the lazy row lookups
        // below search it.
        setPreferencesFromResource(R.xml.st_preferences, rootKey)
        // The cached status is read once here and not observed, so a later change is not reflected
        // until the preferences are created again.
        val status = MembershipCache.membershipObservable.value
        // Exactly one of upgrade and membership status is visible: a null cached status shows
        // upgrade, and any non-null status shows the status row.
        membershipUpgradePreference?.isVisible = status == null
        membershipStatusPreference?.isVisible = status != null
        // Shown only on API 33 and later, matching the version check in the language click branch.
        findPreference<Preference>("language")?.run { isVisible = SDK_INT >= TIRAMISU }
        // The support chat row is hidden only when the country code is exactly "IN".
        supportChatPreference?.run { isVisible = countryCode(requireContext()) != "IN" }
        findPreference<Preference>("version")?.run {
            val context = requireContext()
            val packageInfo = context.packageManager
                .getPackageInfo(context.packageName, 0)
            // A null versionName becomes an empty string, so the summary is still formatted
            // instead of containing null.
            val versionName = packageInfo.versionName
            val summary = getString(R.string.st_version, versionName ?: "")
            this.summary = summary
        }
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // Keys with no branch here fall through to the base class, whose result is returned
        // unchanged.
        return when (preference.key) {
            "alarm_settings" -> {
                Analytics.logEvent("alarm_settings")
                d_2.R(this).navigateTo(R.id.st_navigation_alarm_settings, null)
                true
            }

            "permission_settings" -> {
                Analytics.logEvent("permission_settings")
                d_2.R(this).navigateTo(R.id.pm_navigation_permission_settings, null)
                true
            }

            "power_off_guard" -> {
                Analytics.logEvent("power_off_guard")
                d_2.R(this).navigateTo(R.id.pog_navigation_power_off_guard, null)
                true
            }

            "membership_upgrade" -> {
                Analytics.logEvent("membership_upgrade")
                d_2.R(this).navigateTo(
                    R.id.pr_navigation_membership_upgrade,
                    bundleOf(
                        "KEY_APPLY_NAVBAR_INSETS" to true,
                        "KEY_APPLY_TOOLBAR_MARGIN" to true,
                        "KEY_BACK_TO_ALARMS" to true
                    )
                )
                true
            }

            "membership_status" -> {
                Analytics.logEvent("membership_status")
                d_2.R(this).navigateTo(
                    R.id.pr_navigation_membership_status,
                    bundleOf("KEY_SHOW_CONFETTI" to false)
                )
                true
            }

            "time_format_24_hour" -> {
                Analytics.logEvent("time_format_24_hour")
                // The second argument is passed as is to createSettingsFragmentIntent along with
                // the date settings action.
                startActivity(createSettingsFragmentIntent(ACTION_DATE_SETTINGS, "24 hour"))
                true
            }

            "rate_app" -> {
                Analytics.logEvent("rate_app")
                // The rated flag is saved before the store is opened, so it is set even if no
                // activity can handle the view intent.
                d_2.d.edit().putBoolean("user_has_rated_app", true).apply()
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(requireActivity().playStoreUrl)))
                true
            }

            "support_chat" -> {
                Analytics.logEvent("support_chat")
                d_2.R(this).navigateTo(R.id.sc_navigation_chats, null)
                true
            }

            "share_friends" -> {
                // The analytics event name here is share_app, not the share_friends preference
                // key.
                Analytics.logEvent("share_app")
                val items = listOf(
                    getString(R.string.st_share_app_message1),
                    getString(R.string.st_share_app_message2)
                )
                // One of the two messages is picked at random on each tap, and the share link is
                // appended to it.
                val item = items.random()
                val link = getString(R.string.st_share_app_link)
                val share = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_TEXT, item + link)
                    type = "text/plain"
                }
                // A null chooser title leaves the system's default title in place.
                startActivity(Intent.createChooser(share, null))
                true
            }

            "faq" -> {
                Analytics.logEvent("faq")
                d_2.R(this).navigateTo(R.id.st_navigation_faq, null)
                true
            }

            "our_story" -> {
                Analytics.logEvent("our_story")
                d_2.R(this).navigateTo(R.id.st_navigation_our_story, null)
                true
            }

            "language" -> {
                Analytics.logEvent("language")
                // On older SDKs the tap is only logged and still reported as handled; the row is
                // hidden there anyway.
                if (SDK_INT >= TIRAMISU) {
                    val intent = Intent(Settings.ACTION_APP_LOCALE_SETTINGS).apply {
                        data = Uri.fromParts("package", context?.packageName, null)
                    }
                    startActivity(intent)
                }
                true
            }

            "open_sources" -> {
                Analytics.logEvent("open_sources")
                val intent = Intent(requireContext(), OssLicensesMenuActivity::class.java)
                startActivity(intent)
                true
            }

            "terms_of_service" -> {
                Analytics.logEvent("terms_of_service")
                val context = requireContext()
                // @formatter:off
                val intent = Intent(Intent.ACTION_VIEW, context.getString(R.string.sa_terms_of_service_url).toUri())
                // @formatter:on
                context.startActivity(intent)
                true
            }

            "privacy_policy" -> {
                Analytics.logEvent("privacy_policy")
                val context = requireContext()
                // @formatter:off
                val intent = Intent(Intent.ACTION_VIEW, context.getString(R.string.sa_privacy_policy_url).toUri())
                // @formatter:on
                context.startActivity(intent)
                true
            }

            else -> super.onPreferenceTreeClick(preference)
        }
    }
}
