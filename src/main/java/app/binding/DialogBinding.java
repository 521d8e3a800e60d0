/*
 * Wraps the widgets of one of three inflated layouts behind a single set of fields, so callers can
 * use one binding type whatever layout was inflated. Each constructor stamps a fixed type code and
 * assigns every field. Fields are declared as View or TextView so that the differing widget
 * classes of each layout fit. getRoot reads the type code to pick which field is that layout's top
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.viewbinding.RootViewHolder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import io.pelsalor.lib.common.widget.RoundedConstraintLayout;
import io.pelsalor.lib.common.widget.RoundedTextView;

/** View binding shared by three layouts; {@link #type} tells which one it holds. */
public final class DialogBinding implements RootViewHolder {
  /**
   * Set only by the constructors: 1 for the ConstraintLayout layout with a RoundedTextView
   * primary, 0 for the one with a MaterialButton primary, and 2 for the one whose top view is a
   * RoundedConstraintLayout.
   */
  public final int type;
  public final View root;
  public final TextView primary;
  public final View icon;
  public final RoundedConstraintLayout innerContainer;
  public final MaterialTextView captionText;
  public final MaterialTextView detailText;
  public final TextView subDetailText;
  /**
   * A Group in layout 1, a MaterialButton in layout 0 and a toggle button in layout 2, so only
   * View methods apply to it without first checking type.
   */
  public final View secondary;
  public final View secondaryIcon;
  public final View panel;
  public final TextView labelText;
  public final View secondaryLabel;
  /**
   * A RoundedConstraintLayout in layout 1 but a MaterialSwitch in layouts 0 and 2.
   */
  public final View toggle;

  public DialogBinding(ConstraintLayout root, RoundedTextView primary, Group secondary,
      MaterialTextView captionText, MaterialTextView detailText, RoundedConstraintLayout innerContainer,
      MaterialTextView subDetailText, MaterialTextView labelText, MaterialTextView secondaryLabel,
      RoundedConstraintLayout panel, MaterialTextView icon, MaterialTextView secondaryIcon,
      RoundedConstraintLayout toggle) {
    this.type = 1;
    this.root = root;
    this.primary = primary;
    this.secondary = secondary;
    this.captionText = captionText;
    this.detailText = detailText;
    this.innerContainer = innerContainer;
    this.subDetailText = subDetailText;
    this.labelText = labelText;
    this.secondaryLabel = secondaryLabel;
    this.panel = panel;
    this.icon = icon;
    this.secondaryIcon = secondaryIcon;
    this.toggle = toggle;
  }

  public DialogBinding(ConstraintLayout root, MaterialButton primary, AppCompatImageView icon,
      RoundedConstraintLayout innerContainer, MaterialTextView captionText, MaterialTextView detailText,
      MaterialTextView subDetailText, MaterialButton secondary, AppCompatImageView secondaryIcon,
      RoundedConstraintLayout panel, MaterialTextView labelText, MaterialTextView secondaryLabel,
      MaterialSwitch toggle) {
    this.type = 0;
    this.root = root;
    this.primary = primary;
    this.icon = icon;
    this.innerContainer = innerContainer;
    this.captionText = captionText;
    this.detailText = detailText;
    this.subDetailText = subDetailText;
    this.secondary = secondary;
    this.secondaryIcon = secondaryIcon;
    this.panel = panel;
    this.labelText = labelText;
    this.secondaryLabel = secondaryLabel;
    this.toggle = toggle;
  }

  /**
   * In this layout root holds a CheckBox and innerContainer is the top-level view, which is why
   * getRoot does not return root here.
   */
  public DialogBinding(RoundedConstraintLayout innerContainer, CheckBox root, AppCompatToggleButton primary,
      AppCompatToggleButton secondary, AppCompatToggleButton icon, AppCompatToggleButton secondaryIcon,
      AppCompatToggleButton panel, AppCompatToggleButton subDetailText, AppCompatToggleButton labelText,
      MaterialTextView captionText, Group secondaryLabel, MaterialTextView detailText, MaterialSwitch toggle) {
    this.type = 2;
    this.innerContainer = innerContainer;
    this.root = root;
    this.primary = primary;
    this.secondary = secondary;
    this.icon = icon;
    this.secondaryIcon = secondaryIcon;
    this.panel = panel;
    this.subDetailText = subDetailText;
    this.labelText = labelText;
    this.captionText = captionText;
    this.secondaryLabel = secondaryLabel;
    this.detailText = detailText;
    this.toggle = toggle;
  }

  @Override
  public final View getRoot() {
    // The casts cannot fail for 0 and 1, since those constructors only accept a ConstraintLayout
    // root; any other code, in practice 2, falls to innerContainer.
    switch (type) {
      case 0:
        return (ConstraintLayout) root;
      case 1:
        return (ConstraintLayout) root;
      default:
        return innerContainer;
    }
  }
}
