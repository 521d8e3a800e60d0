/*
 * App list row binding that adds a more view to the fields of AppItemBaseBinding. With no bound
 * variables, executeBindings only resets dirtyFlags under the lock, and hasPendingBindings is true
 * only while that field is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import bindingbase.BindingComponent;
import io.pelsalor.superalarm.R;

public final class AppItemMoreBinding extends AppItemBaseBinding {

    /**
     * Slot numbers follow the layout order icon, badge_locked, name, badge_ai, which differs from
     * the constructor order, where name comes last.
     */
    public static final SparseIntArray viewIds;

    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.icon, 1);
        viewIds.put(R.id.badge_locked, 2);
        viewIds.put(R.id.name, 3);
        viewIds.put(R.id.badge_ai, 4);
        viewIds.put(R.id.more, 5);
    }

    /**
     * Forwards the four views unchanged: trailingIconLocked becomes badgeLockedView and
     * trailingIconAi becomes badgeAiView.
     */
    public AppItemMoreBinding(BindingComponent bindingComponent, View root, AppCompatImageView icon,
                              ImageFilterView trailingIconLocked, ImageFilterView trailingIconAi,
                              CheckedTextView name) {
        super(bindingComponent, root, icon, trailingIconLocked, trailingIconAi, name);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
