/*
 * Concrete binding over RecyclerBaseBinding for a layout with a single list. It binds no data, so
 * executeBindings only resets the dirty flags that invalidateAll sets to 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import bindingbase.BindingComponent;
import io.pelsalor.superalarm.R;

public final class RecyclerListBinding extends RecyclerBaseBinding {

    public static final SparseIntArray viewIds;

    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        // Single slot for the list view, the same view the constructor receives.
        viewIds.put(R.id.list, 1);
    }

    public RecyclerListBinding(BindingComponent bindingComponent, View root, RecyclerView list) {
        super(bindingComponent, root, list);
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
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
