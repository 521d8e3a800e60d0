/*
 * Builds a missions screen binding straight from an inflated root. BaseBinding.mapBindings
 * collects the views into an array indexed by the slot numbers in viewIds, and the private
 * constructor casts the slots it needs. It then clears view tags, marks itself dirty and asks for
 * a rebind, so the first executeBindings shows either the container group or the empty group,
 * depending on missionsEnabled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import bindingbase.BaseBinding;
import io.pelsalor.superalarm.R;
import io.pelsalor.superalarm.widget.RecyclerViewEx;

public final class AlarmItemBinding extends AlarmItemBaseBinding2 {

    public static final SparseIntArray viewIds;

    /**
     * Starts at -1, with all bits set, but the constructor overwrites it with 2 before requesting
     * a rebind.
     */
    public long dirtyFlags = -1L;

    @SuppressWarnings("unused")
    public final Group containerGroup;
    @SuppressWarnings("unused")
    public final Group emptyGroup;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.list, 3);
        viewIds.put(R.id.enable_missions_container, 4);
        viewIds.put(R.id.enable_missions_label, 5);
        viewIds.put(R.id.enable_missions, 6);
        viewIds.put(R.id.empty_title, 7);
        viewIds.put(R.id.empty_subtitle, 8);
        viewIds.put(R.id.empty_add, 9);
    }

    public AlarmItemBinding(View _root) {
        // The count of 10 covers array indices 0 through 9. Slots 0, 1 and 2 are the root and the
        // two groups, and slots 3 to 9 come from viewIds.
        this(_root, BaseBinding.mapBindings(_root, 10, null, viewIds));
    }

    // Receives the views looked up from the root so they can be handed to the base constructor.
    private AlarmItemBinding(View _root, Object[] bindings) {
        // Slots 9, 6 and 3 are the views registered in viewIds as empty_add, enable_missions and
        // list, so the empty_add button becomes addButton.
        super(null, _root, (MaterialButton) bindings[9], (MaterialSwitch) bindings[6],
                (RecyclerViewEx) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.containerGroup = (Group) bindings[1];
        this.containerGroup.setTag((Object) null);
        this.emptyGroup = (Group) bindings[2];
        this.emptyGroup.setTag((Object) null);
        setRootTag(_root);
        // Setting flag 2 here means a new binding always starts with pending work, so its first
        // pass applies missionsEnabled.
        synchronized (this) {
            this.dirtyFlags = 2;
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
        long flags;
        boolean missions;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        missions = this.missionsEnabled;
        int containerGroupVis = 0;
        int emptyGroupVis = 0;
        if ((flags & 3L) != 0) {
            if ((flags & 3L) != 0) {
                // Only the local copy gains these bits. With flags 2, it becomes 42 when missions
                // is true and 22 when false; the later mask 3 check sees the same low bits.
                flags |= missions ? 40 : 20;
            }
            // 8 is View.GONE and 0 is View.VISIBLE. When missions is true the container group is
            // hidden and the empty group shown; when false it is the reverse.
            containerGroupVis = missions ? 8 : 0;
            emptyGroupVis = missions ? 0 : 8;
        }
        if ((flags & 3L) != 0) {
            this.containerGroup.setVisibility(containerGroupVis);
            this.emptyGroup.setVisibility(emptyGroupVis);
        }
    }
}
