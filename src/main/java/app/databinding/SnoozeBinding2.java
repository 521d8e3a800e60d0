/*
 * Binds an Alarm's snooze state to the snooze switch. invalidateAll sets dirtyFlags to 2 and
 * requests a rebind. executeBindings takes and clears the flags under the lock, then, when bit 1
 * or bit 2 is set, reads isSnoozeOn and passes it to ComparisonUtil.setChecked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;

import adapters.ComparisonUtil;
import bindingbase.BindingComponent;
import io.pelsalor.superalarm.R;
import io.pelsalor.superalarm.data.Alarm;

public final class SnoozeBinding2 extends SnoozeBaseBinding2 {

    public static final SparseIntArray viewIds;

    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.snooze_intervals_list, 2);
        viewIds.put(R.id.snooze_repeats_list, 3);
        viewIds.put(R.id.enable_snooze_container, 4);
        viewIds.put(R.id.enable_snooze_label, 5);
    }

    public SnoozeBinding2(BindingComponent bindingComponent, View root, MaterialSwitch zero, RecyclerView repeatSpace,
                          RecyclerView range) {
        super(bindingComponent, root, zero, repeatSpace, range);
    }

    public final void invalidateAll() {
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
        long dirtyFlags;
        Alarm alarm;
        synchronized (this) {
            // Snapshot and reset happen together, so flags raised during the view update survive
            // to the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        alarm = this.mAlarm;
        if ((dirtyFlags & 3L) != 0) {
            // Stays false when mAlarm is null, so a binding without an alarm passes false for the
            // switch.
            boolean snoozeOn = false;

            if ((dirtyFlags & 3L) != 0 && alarm != null) {
                snoozeOn = alarm.isSnoozeOn();
            }
            if ((dirtyFlags & 3L) != 0) {
                ComparisonUtil.setChecked(this.snoozeSwitch, snoozeOn);
            }
        }
    }
}
