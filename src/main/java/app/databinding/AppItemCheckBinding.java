/*
 * App list row binding with a check icon, built on ToggleBaseBinding. It has no variables to bind,
 * so executeBindings only clears dirtyFlags, and hasPendingBindings reports whether that field is
 * nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import bindingbase.BindingComponent;
import io.pelsalor.superalarm.R;

public final class AppItemCheckBinding extends ToggleBaseBinding {

    /**
     * Slots 1 to 4 use the same ids as in AppItemMoreBinding; here slot 5 is check_icon, where
     * that class has more.
     */
    public static final SparseIntArray viewIds;

    /**
     * Zero by default; executeBindings resets it to zero under the lock.
     */
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.icon, 1);
        viewIds.put(R.id.badge_locked, 2);
        viewIds.put(R.id.name, 3);
        viewIds.put(R.id.badge_ai, 4);
        viewIds.put(R.id.check_icon, 5);
    }

    /**
     * Takes one view more than AppItemMoreBinding and forwards all five views, in order, to
     * ToggleBaseBinding.
     */
    public AppItemCheckBinding(BindingComponent bindingComponent, View root, AppCompatImageView iconIcon,
                               ImageFilterView iconImage, AppCompatImageView trailingIcon,
                               ImageFilterView trailingImage, CheckedTextView nameText) {
        super(bindingComponent, root, iconIcon, iconImage, trailingIcon, trailingImage, nameText);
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
