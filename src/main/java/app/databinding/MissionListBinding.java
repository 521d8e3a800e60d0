/*
 * Concrete mission list binding with no bound variables. invalidateAll sets dirtyFlags to 1 and
 * asks for a rebind, and hasPendingBindings reports any nonzero value. executeBindings only resets
 * the flags, so the views keep whatever state code outside the binding gives them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import bindingbase.BindingComponent;
import io.pelsalor.superalarm.R;

public final class MissionListBinding extends MissionListBaseBinding {

    public static final SparseIntArray viewIds;

    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.title, 1);
        viewIds.put(R.id.description, 2);
        viewIds.put(R.id.mission_list, 3);
        viewIds.put(R.id.bottom_gradient, 4);
        viewIds.put(R.id.next, 5);
    }

    public MissionListBinding(BindingComponent bindingComponent, View root, View emptyVisibility,
                              RecyclerView missionList, MaterialButton nextButton) {
        super(bindingComponent, root, emptyVisibility, missionList, nextButton);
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
        // Resetting under the same lock that invalidateAll uses keeps hasPendingBindings
        // consistent when the two run on different threads.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
