/*
 * Shows the overlay permission screen. onCreateView checks each required child in order and keeps
 * root, allow, guide_app_size and guide_container in an OverlayPermissionBinding. onViewCreated
 * first asks Settings.canDrawOverlays. When the app may already draw overlays, it calls
 * d_2.R(this).q() and returns, so no coroutine starts and no listener is set. Otherwise it
 * launches a background coroutine, then attaches one shared click listener to the guide container
 * and the allow button.
 */
package io.pelsalor.lib.pm.fragment

import app.alarm.ui.ActionClickListener
import app.alarm.ui.UiEffectCoroutine
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.t0_2
import com.bumptech.glide.d_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import contract.PermissionRequestContract
import coroutines.CoroutineDispatchers
import coroutines.CoroutineLauncher
import fragment.BaseFragment
import fragment.PermissionLauncher
import io.pelsalor.lib.common.widget.RoundedConstraintLayout
import io.pelsalor.superalarm.R
import lookup.ViewLookup
import overlay.OverlayPermissionBinding
import app.transport.TaggedCallback
import util.window

class OverlayPermissionFragment : BaseFragment() {

    /**
     * Readable from outside the class, unlike in the sibling fragments. It is nulled in
     * onDestroyView, so any holder reading it after the view is gone sees null.
     */
    var binding: OverlayPermissionBinding? = null

    val permissionLauncher =
        registerForPermissionLauncher(TaggedCallback(this, 15), PermissionRequestContract(2)) as PermissionLauncher

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_pm_overlay_permission, container, false)
        // Every required view is looked up; the id of the first missing one is reported
        var missingId = R.id.allow
        // Each lookup sets missingId first, so a null result points the exception at that view.
        // content, guide_app_name, guide_icon and title are only verified, while guide_app_size is
        // kept for the binding.
        val allow = ViewLookup.findChildViewById<MaterialButton>(R.id.allow, view)
        if (allow != null) {
            missingId = R.id.content
            if (ViewLookup.findChildViewById<MaterialTextView>(R.id.content, view) != null) {
                missingId = R.id.guide_app_name
                if (ViewLookup.findChildViewById<MaterialTextView>(R.id.guide_app_name, view) != null) {
                    missingId = R.id.guide_app_size
                    val guideAppSize = ViewLookup.findChildViewById<MaterialTextView>(R.id.guide_app_size, view)
                    if (guideAppSize != null) {
                        missingId = R.id.guide_container
                        val guideContainer =
                            ViewLookup.findChildViewById<RoundedConstraintLayout>(R.id.guide_container, view)
                        if (guideContainer != null) {
                            missingId = R.id.guide_icon
                            if (ViewLookup.findChildViewById<ImageFilterView>(R.id.guide_icon, view) != null) {
                                val root = view as ConstraintLayout
                                missingId = R.id.title
                                if (ViewLookup.findChildViewById<MaterialTextView>(R.id.title, view) != null) {
                                    val binding =
                                        OverlayPermissionBinding(root, allow, guideAppSize, guideContainer, 10)
                                    this.binding = binding
                                    root.window()
                                    return binding.root as ConstraintLayout
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup failed. getResourceName gives that id in package:type/entry
        // form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Settings.canDrawOverlays reports whether this app already holds the draw-over-other-apps
        // permission; if it does, the rest of the setup is skipped.
        if (Settings.canDrawOverlays(requireContext())) {
            d_2.R(this).q()
            return
        }
        // Started before the binding is read, on CoroutineDispatchers.background, with
        // UiEffectCoroutine(this, 8) as the work to run.
        CoroutineLauncher.launch(t0_2.f(this), CoroutineDispatchers.background, UiEffectCoroutine(this, 8), 2)
        val clickListener = ActionClickListener(this, 27)
        // The local copy avoids repeating !!. It would throw only if the view were already
        // destroyed, which cannot happen inside onViewCreated.
        val binding = binding!!
        (binding.guideContainer as RoundedConstraintLayout).setOnClickListener(clickListener)
        (binding.allow as MaterialButton).setOnClickListener(clickListener)
    }
}
