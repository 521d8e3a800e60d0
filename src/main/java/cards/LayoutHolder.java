package cards;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** An included card whose only reached view is its root. */
public final class LayoutHolder implements ViewBinding {
    public final ConstraintLayout root;
    public final int variant;

    public LayoutHolder(ConstraintLayout root, int variant) {
        this.root = root;
        this.variant = variant;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
