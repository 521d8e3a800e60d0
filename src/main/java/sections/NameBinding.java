/*
 * Holds the name section's rounded container and its text field; getRoot returns the container.
 */
package sections;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import io.pelsalor.lib.common.widget.RoundedConstraintLayout;

/** Views of the edit screen's name section. */
public final class NameBinding implements ViewBinding {
    public final int variant;
    public final RoundedConstraintLayout root;
    public final AppCompatEditText name;

    public NameBinding(int variant, RoundedConstraintLayout root, AppCompatEditText name) {
        this.variant = variant;
        this.root = root;
        this.name = name;
    }

    @Override
    public View getRoot() {
        // Returning the container lets the whole section be attached or measured as one view.
        return root;
    }
}
