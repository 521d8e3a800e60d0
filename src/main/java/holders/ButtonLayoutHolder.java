/*
 * Bundles an included guide card's constraint-layout root and skip button as a ViewBinding whose
 * root is that layout.
 */
package holders;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/** Views of an included guide card with a skip button. */
public final class ButtonLayoutHolder implements ViewBinding {
    /**
     * Kept exactly as passed in; nothing in this class branches on it.
     */
    public final int variant;
    public final ConstraintLayout root;
    public final MaterialButton skipButton;

    public ButtonLayoutHolder(int variant, ConstraintLayout root, MaterialButton skipButton) {
        this.variant = variant;
        this.root = root;
        this.skipButton = skipButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
