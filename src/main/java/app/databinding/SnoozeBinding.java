/*
 * Switches the snooze layout between its cancel and snooze buttons based on the snoozed flag.
 * markDirty sets bit 2 and calls z0, and w0 reports pending bits. t0 takes and clears the bits
 * under the lock and, when bit 1 or 2 is set, shows exactly one of the two buttons.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.pelsalor.lib.ads.widget.AdBannerView;
import io.pelsalor.superalarm.R;

public final class SnoozeBinding extends SnoozeBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Eight layout ids mapped to 3 through 10, filled once when the class loads.
        viewIds.put(R.id.date, 3);
        viewIds.put(R.id.time, 4);
        viewIds.put(R.id.snooze_in_label, 5);
        viewIds.put(R.id.snooze_time, 6);
        viewIds.put(R.id.snooze_progress, 7);
        viewIds.put(R.id.snooze_progress_thumb, 8);
        viewIds.put(R.id.ad_banner, 9);
        viewIds.put(R.id.ad_placeholder, 10);
    }

    @Override // g2.f_2
    public final void t0() {
        long dirtyFlags;
        // Read-and-clear under the lock keeps bits set during the refresh for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean snoozed = this.snoozed;
        int cancelVisibility = 0;
        int snoozeVisibility;
        // Worked case: snoozed true gives snooze 0 (visible) and cancel 8 (gone); false gives
        // snooze 8 and cancel 0. The bits ORed into the local copy are not written back to the
        // field.
        if ((3 & dirtyFlags) != 0) {
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= snoozed ? 8L : 4L;
            }
            if (snoozed) {
                snoozeVisibility = 0;
            } else {
                snoozeVisibility = 8;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= snoozed ? 16L : 32L;
            }
            if (snoozed) {
                cancelVisibility = 8;
            }
        } else {
            snoozeVisibility = 0;
        }
        // Outside the dirty branch, both buttons are left as they are.
        if ((dirtyFlags & 3) != 0) {
            this.cancelButton.setVisibility(cancelVisibility);
            this.snoozeButton.setVisibility(snoozeVisibility);
        }
    }

    @Override // g2.f_2
    public final boolean w0() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public SnoozeBinding(g2.b_2 _bindingComponent, View root, AdBannerView adBannerView, AppCompatImageView appCompatImageView, MaterialButton materialButton, MaterialTextView materialTextView, View view, AppCompatImageView appCompatImageView2, MaterialTextView materialTextView2, MaterialButton materialButton2, MaterialTextView materialTextView3) {
        super(_bindingComponent, root, adBannerView, appCompatImageView, materialButton, materialTextView, view, appCompatImageView2, materialTextView2, materialButton2, materialTextView3);
    }

    public final void markDirty() {
        // Bit 2 falls inside mask 3, so the next t0 always recomputes both buttons.
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        z0();
    }
}
