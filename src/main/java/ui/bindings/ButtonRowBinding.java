/*
 * Holds a row layout's root, one button and one rounded container, plus a variant number fixed at
 * construction; getRoot returns the root view.
 */
package ui.bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import io.pelsalor.lib.common.widget.RoundedConstraintLayout;

public final class ButtonRowBinding implements ViewBinding {
    // Selects which of the layouts sharing this binding shape is bound
    public final int variant;

    public final MaterialButton button;

    public final RoundedConstraintLayout roundedLayout;

    public final ConstraintLayout root;

    public ButtonRowBinding(ConstraintLayout root, MaterialButton button, RoundedConstraintLayout roundedLayout, int variant) {
        this.variant = variant;
        this.root = root;
        this.button = button;
        this.roundedLayout = roundedLayout;
    }

    @Override
    public View getRoot() {
        // Every variant, including 0, returns the same root, so the variant value does not change
        // which view is returned.
        switch (this.variant) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }
}
