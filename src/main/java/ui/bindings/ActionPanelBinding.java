/*
 * Wraps an inflated layout of four permission rows, each with a button, icon, rounded container,
 * title and subtitle, plus one extra button. bind looks up every child by ID through find, which
 * fails fast on a missing view, and passes the views by position to the constructor, which only
 * stores them. getRoot hands back the top-level layout.
 */
package ui.bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.pelsalor.lib.common.widget.RoundedConstraintLayout;
import io.pelsalor.superalarm.R;

public final class ActionPanelBinding implements ViewBinding {

    /**
     * Holds the op_allow view; actionIcon, actionContainer, actionTitle and actionSubtitle
     * likewise take the op row's check, container, title and description.
     */
    public final MaterialButton actionButton;

    public final RoundedConstraintLayout actionContainer;

    public final AppCompatImageView actionIcon;

    public final MaterialTextView actionSubtitle;

    public final MaterialTextView actionTitle;

    /**
     * The unprefixed button, icon, container, title and subtitle take the np row views; the third
     * fields take the bbp row and the fourth fields take the nsp row.
     */
    public final MaterialButton button;

    public final RoundedConstraintLayout container;

    public final MaterialButton fourthButton;

    public final RoundedConstraintLayout fourthContainer;

    public final AppCompatImageView fourthIcon;

    public final MaterialTextView fourthSubtitle;

    public final MaterialTextView fourthTitle;

    public final AppCompatImageView icon;

    public final ConstraintLayout root;

    public final MaterialButton secondaryButton;

    public final MaterialTextView subtitle;

    public final MaterialButton thirdButton;

    public final RoundedConstraintLayout thirdContainer;

    public final AppCompatImageView thirdIcon;

    public final MaterialTextView thirdSubtitle;

    public final MaterialTextView thirdTitle;

    public final MaterialTextView title;

    /**
     * Parameters are positional and many share a type, so bind must pass views in exactly this
     * order; swapping two text views still compiles but binds the wrong widgets.
     */
    public ActionPanelBinding(ConstraintLayout root, MaterialButton button, AppCompatImageView icon, RoundedConstraintLayout container, MaterialTextView title, MaterialTextView subtitle, MaterialButton actionButton, MaterialButton secondaryButton, AppCompatImageView actionIcon, RoundedConstraintLayout actionContainer, MaterialTextView actionTitle, MaterialTextView actionSubtitle, MaterialButton thirdButton, AppCompatImageView thirdIcon, RoundedConstraintLayout thirdContainer, MaterialTextView thirdTitle, MaterialTextView thirdSubtitle, MaterialButton fourthButton, AppCompatImageView fourthIcon, RoundedConstraintLayout fourthContainer, MaterialTextView fourthTitle, MaterialTextView fourthSubtitle) {
        this.root = root;
        this.button = button;
        this.icon = icon;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
        this.actionButton = actionButton;
        // secondaryButton receives the close view, not a view from the op row.
        this.secondaryButton = secondaryButton;
        this.actionIcon = actionIcon;
        this.actionContainer = actionContainer;
        this.actionTitle = actionTitle;
        this.actionSubtitle = actionSubtitle;
        this.thirdButton = thirdButton;
        this.thirdIcon = thirdIcon;
        this.thirdContainer = thirdContainer;
        this.thirdTitle = thirdTitle;
        this.thirdSubtitle = thirdSubtitle;
        this.fourthButton = fourthButton;
        this.fourthIcon = fourthIcon;
        this.fourthContainer = fourthContainer;
        this.fourthTitle = fourthTitle;
        this.fourthSubtitle = fourthSubtitle;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    /**
     * Binds the permission-settings layout: one row each for notifications (np), overlay (op),
     * battery (bbp) and restricted mode (nsp), each with allow button, check icon, container,
     * title and description, plus the close button.
     */
    public static ActionPanelBinding bind(View root) {
        // The root cast throws ClassCastException unless the layout root is a ConstraintLayout,
        // and each find result is cast to the matching constructor parameter type, so a view of
        // the wrong class also fails here. Lookups run left to right, so the first missing ID
        // stops the bind.
        return new ActionPanelBinding((ConstraintLayout) root,
                find(root, R.id.np_allow), find(root, R.id.np_check), find(root, R.id.np_container),
                find(root, R.id.np_title), find(root, R.id.np_description),
                find(root, R.id.op_allow), find(root, R.id.close), find(root, R.id.op_check),
                find(root, R.id.op_container), find(root, R.id.op_title), find(root, R.id.op_description),
                find(root, R.id.bbp_allow), find(root, R.id.bbp_check), find(root, R.id.bbp_container),
                find(root, R.id.bbp_title), find(root, R.id.bbp_description),
                find(root, R.id.nsp_allow), find(root, R.id.nsp_check), find(root, R.id.nsp_container),
                find(root, R.id.nsp_title), find(root, R.id.nsp_description));
    }

    /**
     * T is inferred from where the result is used, so the caller picks the view type. A missing
     * child raises NullPointerException naming the resource, for example the close ID, instead of
     * returning null, so bind never stores a null view.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
