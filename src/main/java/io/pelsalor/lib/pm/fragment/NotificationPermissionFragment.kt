/*
 * Shows the notification permission screen with the same structure as its siblings. The layout is
 * checked view by view, the first missing id is thrown, and root, allow and guide container are
 * kept in a ButtonRowBinding built with 1 as its last argument. In onViewCreated, a true result
 * from d_2.Z for the context ends setup through d_2.R(this).q() before the binding is touched.
 * Otherwise the rounded layout and the button share one click listener.
 */
package io.pelsalor.lib.pm.fragment

import app.alarm.ui.ActionClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ui.bindings.ButtonRowBinding
import com.bumptech.glide.d_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import contract.PermissionRequestContract
import fragment.BaseFragment
import fragment.PermissionLauncher
import io.pelsalor.lib.common.widget.RoundedConstraintLayout
import io.pelsalor.superalarm.R
import lookup.ViewLookup
import app.transport.TaggedCallback
import util.window

class NotificationPermissionFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the !! calls in onViewCreated depend
     * on that window.
     */
    private var binding: ButtonRowBinding? = null

    val permissionLauncher = registerForPermissionLauncher(
        TaggedCallback(this, 14),
        PermissionRequestContract(1)
    ) as PermissionLauncher

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_pm_notification_permission, container, false)
        // Every required view is looked up; the id of the first missing one is reported
        var missingId = R.id.allow
        // guide_allow, guide_content, guide_not_allow, guide_title and title are only checked for
        // presence. title is tested last and its id is assigned only after that lookup fails, so
        // the reported id still matches the missing view.
        val allow = ViewLookup.findChildViewById<MaterialButton>(R.id.allow, view)
        if (allow != null) {
            missingId = R.id.guide_allow
            if (ViewLookup.findChildViewById<MaterialButton>(R.id.guide_allow, view) != null) {
                missingId = R.id.guide_container
                val guideContainer = ViewLookup.findChildViewById<RoundedConstraintLayout>(R.id.guide_container, view)
                if (guideContainer != null) {
                    missingId = R.id.guide_content
                    if (ViewLookup.findChildViewById<MaterialTextView>(R.id.guide_content, view) != null) {
                        missingId = R.id.guide_not_allow
                        if (ViewLookup.findChildViewById<MaterialButton>(R.id.guide_not_allow, view) != null) {
                            missingId = R.id.guide_title
                            if (ViewLookup.findChildViewById<MaterialTextView>(R.id.guide_title, view) != null) {
                                val root = view as ConstraintLayout
                                if (ViewLookup.findChildViewById<MaterialTextView>(R.id.title, view) != null) {
                                    val binding = ButtonRowBinding(root, allow, guideContainer, 1)
                                    this.binding = binding
                                    root.window()
                                    return binding.root
                                }
                                missingId = R.id.title
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The exception names that view by its
        // resource name rather than its bare integer id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The early return leaves both click targets without listeners, since wiring happens only
        // below it.
        if (d_2.Z(requireContext())) {
            d_2.R(this).q()
            return
        }

        val clickListener = ActionClickListener(this, 26)
        binding!!.roundedLayout.setOnClickListener(clickListener)
        binding!!.button.setOnClickListener(clickListener)
    }
}
