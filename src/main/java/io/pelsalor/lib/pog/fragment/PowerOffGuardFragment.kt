package io.pelsalor.lib.pog.fragment

import a5.i
import app.alarm.ui.FunctionObserver2
import app.alarm.ui.ToggleCheckedListener
import app.alarm.ui.UiActionHandler
import app.alarm.ui.UiEffectCoroutine
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.CycleInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.t0_2
import b0.DimensionUtils
import cb.PermissionUtils
import com.bumptech.glide.d_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.materialswitch.MaterialSwitch
import com.google.android.material.textview.MaterialTextView
import f.PermissionRequestContract
import f0.ThemeColors
import fm.n_2
import hm.f0_2
import io.pelsalor.lib.common.widget.RoundedConstraintLayout
import io.pelsalor.lib.common.widget.RoundedTextView
import io.pelsalor.lib.pog.service.PowerOffGuardAccessibilityService
import io.pelsalor.superalarm.R
import app.util.IntentUtils
import oe.BootRestorer
import app.binding.DialogBinding
import qj.ClickListener
import qj.ConsentDialogFragment
import qj.ResultCallback
import qj.ViewModelProducer
import t2.BaseFragment
import t2.ResultLauncher
import tj.PowerOffGuardViewModel
import wm.a_2
import zc.j_2

/**
 * Screen for switching Power Off Guard on and off and for granting the permissions it
 * requires (overlay permission and accessibility service).
 */
class PowerOffGuardFragment : BaseFragment() {
    /** ViewBinding instance — null after onDestroyView to prevent leaks. */
    var binding: DialogBinding? = null
    val viewModel: PowerOffGuardViewModel by i(
        PowerOffGuardViewModel::class,
        ViewModelProducer(this, 0),
        ViewModelProducer(this, 2),
        ViewModelProducer(this, 1)
    )

    /** Cached overlay permission state — drives the OP button visibility. */
    var overlayGranted = false

    /** Cached accessibility service state — drives the AP icon checkmark and hint visibility. */
    var accessibilityEnabled = false

    /** True while waiting for the guard to become fully enabled. */
    var autoEnablePending = false

    var snackbar: j_2? = null

    companion object {
        private const val SHAKE_TRANSLATION_DP = 5f

        /**
         * Shakes the view horizontally, three cycles within half a second,
         * to draw the user attention.
         */
        @JvmStatic
        fun shakeView(view: View) {
            // Cancelling and resetting first keeps repeated shakes from stacking offsets, so each
            // one starts and ends at 0.
            view.animate().cancel()
            view.translationX = 0f
            // With CycleInterpolator(3f) the view swings between +5dp and -5dp three times and
            // settles back at 0.
            view.animate()
                .translationX(DimensionUtils.dpToPx(view.context, SHAKE_TRANSLATION_DP))
                .setInterpolator(CycleInterpolator(3f))
                .setDuration(500L)
                .start()
        }
    }

    /**
     * Launcher for the overlay permission system settings screen.
     */
    val overlayPermissionLauncher = registerForActivityResult(
        ResultCallback(this, 0),
        PermissionRequestContract(2)
    ) as ResultLauncher

    /**
     * Launcher for the Accessibility settings screen.
     */
    val accessibilityLauncher = registerForActivityResult(
        ResultCallback(this, 1),
        PermissionRequestContract(2)
    ) as ResultLauncher

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_power_off_guard, container, false)

        // Fails on the first required child view that is missing from the layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each required view that is absent throws with its resource name instead of failing later
        // with a bare null.
        val apAllow = a_2.g(R.id.ap_allow, view) as MaterialButton? ?: missingView(R.id.ap_allow)
        val apCheck = a_2.g(R.id.ap_check, view) as AppCompatImageView? ?: missingView(R.id.ap_check)
        val apContainer = a_2.g(R.id.ap_container, view) as RoundedConstraintLayout?
            ?: missingView(R.id.ap_container)
        val apDescription = a_2.g(R.id.ap_description, view) as MaterialTextView?
            ?: missingView(R.id.ap_description)
        val apTitle = a_2.g(R.id.ap_title, view) as MaterialTextView? ?: missingView(R.id.ap_title)
        val notice = a_2.g(R.id.notice, view) as MaterialTextView? ?: missingView(R.id.notice)
        val opAllow = a_2.g(R.id.op_allow, view) as MaterialButton? ?: missingView(R.id.op_allow)
        val opCheck = a_2.g(R.id.op_check, view) as AppCompatImageView? ?: missingView(R.id.op_check)
        val opContainer = a_2.g(R.id.op_container, view) as RoundedConstraintLayout?
            ?: missingView(R.id.op_container)
        val opDescription = a_2.g(R.id.op_description, view) as MaterialTextView?
            ?: missingView(R.id.op_description)
        val opTitle = a_2.g(R.id.op_title, view) as MaterialTextView? ?: missingView(R.id.op_title)
        // These views are only checked for presence; they are not kept in the binding.
        a_2.g(R.id.power_off_guard, view) as RoundedTextView? ?: missingView(R.id.power_off_guard)
        a_2.g(R.id.power_off_guard_description, view) as MaterialTextView?
            ?: missingView(R.id.power_off_guard_description)
        val powerOffGuardSwitch = a_2.g(R.id.power_off_guard_switch, view) as MaterialSwitch?
            ?: missingView(R.id.power_off_guard_switch)
        a_2.g(R.id.required_permissions_title, view) as MaterialTextView?
            ?: missingView(R.id.required_permissions_title)

        // The layout root must be a ConstraintLayout or this cast throws.
        val root = view as ConstraintLayout
        this.binding = DialogBinding(
            root, opAllow, apCheck, apContainer, notice, apDescription, apTitle,
            apAllow, opCheck, opContainer, opDescription, opTitle, powerOffGuardSwitch
        )
        DimensionUtils.applyWindowInsets(root)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any binding!! access after this point throws, so view work must not outlive the view.
        binding = null
        // Pairs with onViewCreated: the service relaunch flag is true only while this screen's
        // view exists.
        PowerOffGuardAccessibilityService.relaunchOnConnect = false
    }

    override fun onResume() {
        super.onResume()
        val context = requireContext()

        // Both permissions are granted in system settings outside the app, so they are re-read on
        // every resume, including the return from the settings launchers.
        setOverlayGranted(Settings.canDrawOverlays(context))
        setAccessibilityEnabled(PermissionUtils.isAccessibilityServiceEnabled(context))

        //check if guard is enabled everytime the user navigates to this screen
        if (!isGuardEnabled()) {
            // The flag stays set across resumes, so a later return with both permissions granted
            // persists true and shows the auto-enabled snackbar once.
            autoEnablePending = true
        }

        if (autoEnablePending) {
            val guardEnabled = isGuardEnabled()
            // Stores the current combined state, so the preference is false while either
            // permission is missing and true once both are granted.
            d_2.sharedPreferences.edit().putBoolean("use_power_off_guard", guardEnabled).apply()
            f0_2.r(t0_2.f(viewLifecycleOwner), null, { UiEffectCoroutine(this@PowerOffGuardFragment, 12).invoke(this) }, 3)

            // True only when the guard was pending from an earlier resume and both permissions are
            // now granted; a resume that just set the flag never reaches the snackbar.
            if (isGuardEnabled()) {
                autoEnablePending = false
                showSnackbar(R.string.pog_auto_enabled)
            }
        } else {
            // Reached only when the guard is fully enabled, so the toggle mirrors the saved
            // choice; it defaults to false if nothing was ever saved.
            val persisted = d_2.sharedPreferences.getBoolean("use_power_off_guard", false)
            (binding!!.toggle as MaterialSwitch).isChecked = persisted
            // Snaps the switch to its new state without playing the toggle animation.
            binding!!.toggle.jumpDrawablesToCurrentState()
        }

        // The caption shows only while both permissions are granted.
        binding!!.captionText.isGone = !isGuardEnabled()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.toggle.setOnClickListener(ClickListener(this, 0))

        (binding!!.toggle as MaterialSwitch).setOnCheckedChangeListener(ToggleCheckedListener(this, 6))

        binding!!.innerContainer.setOnClickListener(ClickListener(this, 1))

        binding!!.primary.setOnClickListener(ClickListener(this, 2))

        binding!!.panel.setOnClickListener(ClickListener(this, 3))

        binding!!.secondary.setOnClickListener(ClickListener(this, 4))

        //intercept state changes and update ui
        viewModel.stateEvents.observe(viewLifecycleOwner, FunctionObserver2(UiActionHandler(this, 21), 23))

        // Set last, after the listeners and observer are attached; cleared again in onDestroyView.
        PowerOffGuardAccessibilityService.relaunchOnConnect = true
    }

    /**
     * Checks whether the Power Off Guard fully functional state is satisfied.
     *
     * @return True only when both the accessibility service and overlay permission are active.
     */
    fun isGuardEnabled(): Boolean {
        return overlayGranted && accessibilityEnabled
    }


    /**
     * Launches the accessibility settings screen, pointing at this app's service.
     *
     * On Samsung devices the `accessibility_installed_services` entry is targeted instead.
     */
    fun openAccessibilitySettings() {
        // When the manufacturer matches "samsung", the settings screen gets this fixed key as its
        // extra instead of the component name.
        val extraArg = if (n_2.Q(Build.MANUFACTURER, "samsung", true)) {
            "accessibility_installed_services"
        } else {
            // Flattened as "package/class" for the service in this app's package.
            ComponentName(
                requireContext().packageName,
                PowerOffGuardAccessibilityService::class.java.name
            ).flattenToString()
        }

        val intent =
            IntentUtils.createSettingsFragmentIntent(Settings.ACTION_ACCESSIBILITY_SETTINGS, extraArg)

        accessibilityLauncher.launch(intent)
    }

    /**
     * Initiates the prominent disclosure flow for the Accessibility Service.
     *
     * Shows an in-app dialog prior to sending the user to Android settings, unless consent was
     * already given or the service is already enabled.
     */
    fun requestAccessibilityPermission() {
        val consentGranted = d_2.sharedPreferences.getBoolean("pog_ap_consent_granted", false)

        when {
            // Consent or an already enabled service skips the dialog; an enabled service still
            // opens settings so it can be turned off there.
            consentGranted || accessibilityEnabled -> openAccessibilitySettings()
            else -> ConsentDialogFragment().show(childFragmentManager, null)
        }
    }

    /**
     * Launches the system "Display over other apps" settings panel.
     */
    fun openOverlaySettings() {
        // The "package:" URI scopes the overlay settings screen to this app.
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + requireContext().packageName)
        )
        overlayPermissionLauncher.launch(intent)
    }

    /**
     * Updates the accessibility service UI elements and caches the state.
     *
     * @param enabled Whether the Power Off Guard accessibility service is active.
     */
    @JvmName("showAccessibilityEnabled")
    fun setAccessibilityEnabled(enabled: Boolean) {
        accessibilityEnabled = enabled
        // Enabled shows the check icon and hides the description and the allow button.
        binding!!.icon.isVisible = enabled
        binding!!.detailText.isGone = enabled
        binding!!.secondary.isGone = enabled

        // A transparent tint hides the compound drawable while it keeps its space in the layout.
        binding!!.subDetailText.setCompoundDrawableTintList(
            if (enabled) ThemeColors.getColorStateListCompat(requireContext(), R.attr.dsColorTextSecondary)
            else requireContext().getColorStateList(R.color.ds_transparent)
        )
    }

    /**
     * Updates the overlay permission UI elements and caches the state.
     *
     * @param granted Whether the overlay permission is active.
     */
    @JvmName("showOverlayGranted")
    fun setOverlayGranted(granted: Boolean) {
        overlayGranted = granted
        // Granted shows the check icon and hides the title text and the allow button.
        binding!!.secondaryIcon.isVisible = granted
        binding!!.labelText.isVisible = !granted
        binding!!.primary.isVisible = !granted

        (binding!!.secondaryLabel as MaterialTextView).setCompoundDrawableTintList(
            if (granted) ThemeColors.getColorStateListCompat(requireContext(), R.attr.dsColorTextSecondary)
            else requireContext().getColorStateList(R.color.ds_transparent)
        )
    }

    /**
     * Shows a snackbar with the given message, dismissing the one shown before.
     */
    fun showSnackbar(messageRes: Int) {
        snackbar?.a(3)

        val snackbar = j_2.h(binding!!.root, messageRes, 0)
        // The 20dp shadow is converted to pixels for this device's density.
        BootRestorer.withTopEdgeShadow(snackbar, DimensionUtils.dpToPxInt(requireContext(), 20f))
        snackbar.k()
        this.snackbar = snackbar
    }
}
