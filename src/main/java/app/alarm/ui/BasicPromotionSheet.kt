/*
 * Inflates the promotion bottom sheet, checks that its required child views exist, and wires the
 * unlock button and close text to UnlockClickListener with ids 0 and 1. onViewCreated reads
 * binding with !!, so it depends on onCreateView having set it, and onDestroyView clears it
 * afterwards. The first missing view stops creation with a NullPointerException that names it.
 */
package app.alarm.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.BaseBottomSheetFragment
import app.animation.ExpandableSheetDialog
import app.binding.BasicPromotionSheetBinding
import app.views.ViewFinder
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import io.pelsalor.superalarm.R

class BasicPromotionSheet : BaseBottomSheetFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: BasicPromotionSheetBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
    : View? {
        val root = inflater.inflate(R.layout.fragment_basic_promotion_sheet, container, false)
        // Tracks the id being looked up so a missing view can be reported by name.
        var viewId = R.id.close_text
        // Each lookup runs only if the previous view was found, so when the chain falls through,
        // viewId holds the first id that was missing.
        val closeText = ViewFinder.findChild(viewId, root) as TextView?
        if (closeText != null) {
            viewId = R.id.description
            val description = ViewFinder.findChild(viewId, root) as TextView?
            if (description != null) {
                viewId = R.id.promotion_image
                val promotionImage = ViewFinder.findChild(viewId, root) as ShapeableImageView?
                if (promotionImage != null) {
                    viewId = R.id.subtitle
                    val subtitle = ViewFinder.findChild(viewId, root) as TextView?
                    if (subtitle != null) {
                        viewId = R.id.title
                        val title = ViewFinder.findChild(viewId, root) as TextView?
                        if (title != null) {
                            viewId = R.id.unlock_button
                            val button = ViewFinder.findChild(viewId, root) as MaterialButton?
                            if (button != null) {
                                // The `as` cast throws ClassCastException if the layout's root is
                                // not a ConstraintLayout.
                                val layout = root as ConstraintLayout
                                // Only closeText and button go into the binding, while
                                // description, image, subtitle and title are checked for presence
                                // but not kept.
                                this.binding = BasicPromotionSheetBinding(
                                    layout,
                                    closeText,
                                    button,
                                    21
                                )
                                return layout
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null: if title is missing, for example, viewId is
        // R.id.title and its resource name goes into the message.
        val resourceName = root.getResources().getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ${resourceName}")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null;
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val dialog = this.getDialog();
        if (dialog is ExpandableSheetDialog) {
            val sheetDialog = dialog as ExpandableSheetDialog;
            // The behavior is created first when absent, so the read below can find it, and if it
            // is still null the flag is left unchanged.
            if (sheetDialog.behavior == null) {
                sheetDialog.ensureBehavior();
            }

            val behavior = sheetDialog.behavior;
            if (behavior != null) {
                behavior.K = false;
            }
        }

        (binding!!.unlockButton as MaterialButton).setOnClickListener(UnlockClickListener(this, 0))
        (binding!!.closeText as TextView).setOnClickListener(UnlockClickListener(this, 1))
    }
}
