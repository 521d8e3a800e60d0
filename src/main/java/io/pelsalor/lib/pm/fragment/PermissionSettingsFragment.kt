/*
 * Shows a checklist of three system permissions (posting notifications, drawing over other apps,
 * and exemption from battery optimization), plus an extra row that appears only in a restricted
 * mode. Each row has a check mark, a description and an allow button. onViewCreated reads the
 * current states from the context, pushes them through the update methods, and attaches click
 * listeners built with this fragment and a distinct index. The request methods open either a
 * runtime permission prompt or a system settings screen through launchers registered at
 * construction. Every update method stores its flag and recomputes the close button, which shows
 * only when all three flags are true.
 */
package io.pelsalor.lib.pm.fragment

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import util.DimensionUtils
import com.bumptech.glide.d_2
import contract.PermissionRequestContract
import theme.ThemeColors
import io.pelsalor.superalarm.R
import app.transport.ResultCallback
import ui.bindings.ActionPanelBinding
import ui.guide.PermissionClickListener
import ui.guide.PermissionResultCallback

class PermissionSettingsFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the update methods dereference it with
     * !!, so calling them outside that window throws.
     */
    private var binding: ActionPanelBinding? = null
    /**
     * Read once in onViewCreated; unlike the three flags below, it plays no part in whether the
     * close button shows.
     */
    private var restrictedModeActive: Boolean = false
    /**
     * Together with the next two flags, the only input to updateCloseButton; each is written
     * solely by its matching update method.
     */
    private var overlayGranted: Boolean = false
    private var notificationGranted: Boolean = false
    private var batteryGranted: Boolean = false

    /**
     * Registered as property initializers because the activity result API requires registration
     * before the fragment reaches the created state; each callback gets this fragment and a
     * different index.
     */
    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(PermissionRequestContract(1),
        PermissionResultCallback(this, 3)
    )

    private val notificationSettingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(PermissionRequestContract(2),
        PermissionResultCallback(this, 0)
    )

    private val overlaySettingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(PermissionRequestContract(2),
        PermissionResultCallback(this, 1)
    )

    private val batterySettingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(PermissionRequestContract(2),
        PermissionResultCallback(this, 2)
    )

    /**
     * Public, and its callback is constructed without a reference to this fragment.
     */
    val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(PermissionRequestContract(2), ResultCallback(17))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is stored before the root is returned so onViewCreated can use it.
        return ActionPanelBinding.bind(
            inflater.inflate(R.layout.fragment_pm_permission_settings, container, false)
        ).also { binding = it }.root.also { DimensionUtils.adjustRoot(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy while the fragment instance
        // lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()
        // Initial states go through the update methods so the flags and views start in sync.
        updateNotificationState(d_2.Z(context))
        updateOverlayState(Settings.canDrawOverlays(context))
        updateBatteryState(d_2.X(context))
        restrictedModeActive = d_2.c0(context)
        // In restricted mode the row is drawn as already done: check and description shown, allow
        // hidden, title tinted as granted.
        if (restrictedModeActive) {
            binding!!.let {
                it.nspCheck.visibility = View.VISIBLE
                it.nspDescription.visibility = View.VISIBLE
                it.nspAllow.visibility = View.GONE
                applyTitleTint(it.nspTitle, true)
                updateCloseButton()
            }
        }
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so the row is hidden below
        // that; the notification flag still counts toward the close button, using the state read
        // at startup.
        if (Build.VERSION.SDK_INT < 33) {
            binding!!.npContainer.visibility = View.GONE
        }
        binding!!.nspContainer.visibility = if (!restrictedModeActive) View.GONE else View.VISIBLE
        binding!!.let {
            it.npContainer.setOnClickListener(PermissionClickListener(this, 0))
            it.npAllow.setOnClickListener(PermissionClickListener(this, 1))
            it.opContainer.setOnClickListener(PermissionClickListener(this, 2))
            it.opAllow.setOnClickListener(PermissionClickListener(this, 3))
            it.bbpContainer.setOnClickListener(PermissionClickListener(this, 4))
            it.bbpAllow.setOnClickListener(PermissionClickListener(this, 5))
            it.nspContainer.setOnClickListener(PermissionClickListener(this, 6))
            it.nspAllow.setOnClickListener(PermissionClickListener(this, 7))
            it.close.setOnClickListener(PermissionClickListener(this, 8))
        }
    }

    fun requestBatteryOptimizationExemption() {
        // Once exempt, the general optimization settings list is opened; otherwise the request
        // dialog targets this package through a package: URI.
        batterySettingsLauncher.launch(if (batteryGranted) {
            Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS")
        } else {
            Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", Uri.parse("package:${requireContext().packageName}"))
        }
        )
    }

    fun requestNotificationAccess() {
        val activity = requireActivity()
        val granted = d_2.Z(activity)
        // Ask directly unless a rationale is due or access is already granted; otherwise open the system settings.
        if (!activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS") && !granted) {
            notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            return
        }
        Intent("android.settings.APP_NOTIFICATION_SETTINGS").apply {
            putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
            notificationSettingsLauncher.launch(this)
        }
    }

    fun requestOverlayPermission() {
        // Opens the overlay page scoped to this package; the outcome arrives through this
        // launcher's callback.
        overlaySettingsLauncher.launch(Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:${requireContext().packageName}")))
    }

    fun updateBatteryState(granted: Boolean) {
        batteryGranted = granted
        binding!!.let {
            // granted true shows the check and hides the description and allow button; false
            // reverses all three.
            it.bbpCheck.visibility = if (granted) View.VISIBLE else View.GONE
            it.bbpDescription.visibility = if (granted) View.GONE else View.VISIBLE
            it.bbpAllow.visibility = if (granted) View.GONE else View.VISIBLE
            applyTitleTint(it.bbpTitle, granted)
            this.updateCloseButton()
        }
    }

    fun updateNotificationState(granted: Boolean) {
        notificationGranted = granted
        binding!!.let {
            it.npCheck.visibility = if (granted) View.VISIBLE else View.GONE
            it.npDescription.visibility = if (granted) View.GONE else View.VISIBLE
            it.npAllow.visibility = if (granted) View.GONE else View.VISIBLE
            applyTitleTint(it.npTitle, granted)
            this.updateCloseButton()
        }
    }

    fun updateOverlayState(granted: Boolean) {
        overlayGranted = granted
        binding!!.let {
            it.opCheck.visibility = if (granted) View.VISIBLE else View.GONE
            it.opDescription.visibility = if (granted) View.GONE else View.VISIBLE
            it.opAllow.visibility = if (granted) View.GONE else View.VISIBLE
            applyTitleTint(it.opTitle, granted)
            this.updateCloseButton()
        }
    }

    fun updateCloseButton() {
        binding!!.let {
            // Example: notifications and overlay granted but battery not gives false, so close
            // stays GONE.
            val granted = notificationGranted && overlayGranted && batteryGranted
            it.close.visibility = if (granted) View.VISIBLE else View.GONE
        }
    }

    fun applyTitleTint(view: TextView, granted: Boolean) {
        val context = requireContext()
        // Granted titles tint their compound drawables with the theme's secondary text colour;
        // otherwise the transparent list makes those drawables invisible while the text stays.
        val list = if (granted) {
            ThemeColors.resolveColorStateList(context, R.attr.dsColorTextSecondary)
        } else {
            context.getColorStateList(R.color.ds_transparent)
        }
        view.setCompoundDrawableTintList(list)
    }
}
