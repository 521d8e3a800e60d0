/*
 * Shows the background battery screen. onCreateView inflates the layout, checks that every
 * required child view exists, and wraps the views it keeps in a BatteryPermissionBinding.
 * onViewCreated either leaves early through d_2, or starts a looping fade on the blurred battery
 * image and wires the allow button. The binding exists only between onCreateView and
 * onDestroyView. onViewCreated can rely on it because a missing view throws before onCreateView
 * returns.
 */
package io.pelsalor.lib.pm.fragment

import app.alarm.ui.ActionClickListener
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.BatteryPermissionBinding
import com.bumptech.glide.d_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import contract.PermissionRequestContract
import fragment.BaseFragment
import fragment.PermissionLauncher
import ui.guide.AnimatorLifecycleObserver
import io.pelsalor.superalarm.R
import lookup.ViewLookup
import app.transport.TaggedCallback
import util.window

class BackgroundBatteryPermissionFragment : BaseFragment() {

    private var binding: BatteryPermissionBinding? = null

    /**
     * Initialised as a field, so the launcher is registered when the fragment object is
     * constructed, before any lifecycle callback runs.
     */
    val permissionLauncher = registerForPermissionLauncher(
        TaggedCallback(this, 12),
        PermissionRequestContract(2)
    ) as PermissionLauncher

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_pm_background_battery_permission, container, false)
        // Every required view is looked up; the id of the first missing one is reported
        var missingId = R.id.allow
        // Views are checked in a fixed order, and missingId is advanced before each lookup, so a
        // null result leaves that view's id for the error below. battery, guide_battery_saving,
        // guide_content and title are only checked, not kept.
        val allow = ViewLookup.findChildViewById<MaterialButton>(R.id.allow, view)
        if (allow != null) {
            missingId = R.id.battery
            if (ViewLookup.findChildViewById<AppCompatImageView>(R.id.battery, view) != null) {
                missingId = R.id.battery_blur
                val batteryBlur = ViewLookup.findChildViewById<AppCompatImageView>(R.id.battery_blur, view)
                if (batteryBlur != null) {
                    missingId = R.id.guide_battery_saving
                    if (ViewLookup.findChildViewById<MaterialTextView>(R.id.guide_battery_saving, view) != null) {
                        missingId = R.id.guide_content
                        if (ViewLookup.findChildViewById<MaterialTextView>(R.id.guide_content, view) != null) {
                            val root = view as ConstraintLayout
                            if (ViewLookup.findChildViewById<MaterialTextView>(R.id.title, view) != null) {
                                val binding = BatteryPermissionBinding(root, allow, batteryBlur, 14)
                                this.binding = binding
                                root.window()
                                return binding.root as ConstraintLayout
                            }
                            missingId = R.id.title
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the exception
        // names the layout entry instead of a bare integer.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop the destroyed
        // hierarchy from staying reachable.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (d_2.X(requireContext())) {
            d_2.R(this).q()
            return
        }

        val binding = binding!!
        // With keyframes 0, 1, 0, the decelerate curve spans the whole 3000 ms cycle. Alpha
        // reaches 1 at about 29% of the cycle (about 880 ms), fades back over the remaining 2120
        // ms, and then restarts from 0.
        ObjectAnimator.ofFloat(binding.batteryBlur as AppCompatImageView, "alpha", 0f, 1f, 0f).apply {
            duration = 3000
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            interpolator = DecelerateInterpolator()
            viewLifecycleOwner.lifecycle.addObserver(AnimatorLifecycleObserver(this))
        }.start()

        (binding.allow as MaterialButton).setOnClickListener(ActionClickListener(this, 24))
    }
}
