/*
 * Binding for a layout with an enable switch and an alarm list. It has no bindable state: t0 only
 * clears the pending flags and w0 reports them. markDirty sets flag 1 under the lock and then
 * calls z0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.materialswitch.MaterialSwitch;

import io.pelsalor.superalarm.R;
import io.pelsalor.superalarm.widget.RecyclerViewEx;

public final class EnableBinding extends SwitchBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Four layout ids mapped to 1 through 4, filled once when the class loads.
        viewIds.put(R.id.list, 1);
        viewIds.put(R.id.enable_container, 2);
        viewIds.put(R.id.enable_label, 3);
        viewIds.put(R.id.enable_switch, 4);
    }

    @Override // g2.f_2
    public final void t0() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override // g2.f_2
    public final boolean w0() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Passes the switch and the list in the order SwitchBaseBinding stores them.
     */
    public EnableBinding(g2.b_2 _bindingComponent, View root, MaterialSwitch enableSwitch, RecyclerViewEx alarmList) {
        super(_bindingComponent, root, enableSwitch, alarmList);
    }

    public final void markDirty() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        z0();
    }
}
