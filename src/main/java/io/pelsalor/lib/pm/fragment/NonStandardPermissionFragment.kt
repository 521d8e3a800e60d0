/*
 * Shows the non-standard permission screen. onCreateView inflates the layout and requires the
 * allow button, content text, guide container, three permission rows and title, but keeps only
 * root, allow and guide container in a ButtonRowBinding. onViewCreated attaches one
 * ActionClickListener to both the rounded layout and the button, then registers a back-press
 * callback for the view's lifetime. Unlike the other permission fragments here, it has no early
 * exit, so this setup runs every time the view is created.
 */
package io.pelsalor.lib.pm.fragment

import app.alarm.ui.ActionClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import ui.bindings.ButtonRowBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import contract.PermissionRequestContract
import fragment.BaseFragment
import fragment.PermissionLauncher
import ui.guide.BackPressedCallback
import io.pelsalor.lib.common.widget.RoundedConstraintLayout
import io.pelsalor.superalarm.R
import lookup.ViewLookup
import app.transport.TaggedCallback
import util.window

class NonStandardPermissionFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, because the fragment can outlive its view
     * and would otherwise keep the destroyed hierarchy reachable.
     */
    private var binding: ButtonRowBinding? = null

    val permissionLauncher = registerForPermissionLauncher(
        TaggedCallback(this, 13),
        PermissionRequestContract(2)
    ) as PermissionLauncher

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_pm_non_standard_permission, container, false)
        // Every required view is looked up; the id of the first missing one is reported
        var missingId = R.id.allow
        // missingId moves forward before each lookup, so whichever lookup returns null leaves its
        // own id for the exception. The three permission_* rows are required but not stored.
        val allow = ViewLookup.findChildViewById<MaterialButton>(R.id.allow, view)
        if (allow != null) {
            missingId = R.id.content
            if (ViewLookup.findChildViewById<MaterialTextView>(R.id.content, view) != null) {
                missingId = R.id.guide_container
                val guideContainer = ViewLookup.findChildViewById<RoundedConstraintLayout>(R.id.guide_container, view)
                if (guideContainer != null) {
                    val root = view as ConstraintLayout
                    missingId = R.id.permission_background_windows
                    if (ViewLookup.findChildViewById<LinearLayout>(R.id.permission_background_windows, view) != null) {
                        missingId = R.id.permission_lock_screen
                        if (ViewLookup.findChildViewById<LinearLayout>(R.id.permission_lock_screen, view) != null) {
                            missingId = R.id.permission_popup_windows
                            if (ViewLookup.findChildViewById<LinearLayout>(R.id.permission_popup_windows, view) != null) {
                                missingId = R.id.title
                                if (ViewLookup.findChildViewById<MaterialTextView>(R.id.title, view) != null) {
                                    val binding = ButtonRowBinding(root, allow, guideContainer, 0)
                                    this.binding = binding
                                    root.window()
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null. The message carries that view's resource
        // name rather than its integer id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // One listener instance serves both views, so a tap on the rounded layout and a tap on the
        // button reach the same handler.
        val clickListener = ActionClickListener(this, 25)
        binding!!.roundedLayout.setOnClickListener(clickListener)
        binding!!.button.setOnClickListener(clickListener)
        val backPressedCallback = BackPressedCallback(true, 0)
        // Passing viewLifecycleOwner ties the callback to the view. The dispatcher lets it act
        // only while that lifecycle is at least started, and removes it when the view is
        // destroyed, so recreated views do not stack callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backPressedCallback
        )
    }
}
