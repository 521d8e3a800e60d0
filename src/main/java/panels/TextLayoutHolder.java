/*
 * Holds the views of a next-alarm header that were already found, so callers reach the container
 * and its time-remaining label as fields.
 */
package panels;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/** Views of the included next-alarm header: its container and the time-remaining label. */
public final class TextLayoutHolder implements ViewBinding {
    public final int variant;
    public final ConstraintLayout container;
    public final MaterialTextView nextAlarmLabel;

    public TextLayoutHolder(int variant, ConstraintLayout container, MaterialTextView nextAlarmLabel) {
        this.variant = variant;
        this.container = container;
        this.nextAlarmLabel = nextAlarmLabel;
    }

    @Override
    public View getRoot() {
        // The container is the binding's root, so attaching or removing getRoot() moves the label
        // along with it.
        return container;
    }
}
