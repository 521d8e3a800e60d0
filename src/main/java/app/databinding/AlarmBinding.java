/*
 * Refreshes the alarm row from the alarm, enabled and expanded fields inherited from
 * AlarmBaseBinding. markDirty stores a pending-bit mask and calls z0, and w0 reports whether any
 * bits are pending. t0 takes and clears the mask under the object's lock, derives Android
 * visibility values (0 visible, 8 gone), and applies only the groups whose bits are set. Bit 1
 * gates the name text, bit 2 the dismiss button and the action buttons, bit 4 the action buttons
 * alone, and bit 8 all three.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.pelsalor.lib.ads.widget.AdBannerView;
import io.pelsalor.lib.common.widget.RoundedTextView;
import io.pelsalor.superalarm.R;
import io.pelsalor.superalarm.data.Alarm;

public final class AlarmBinding extends AlarmBaseBinding {
    /**
     * Five layout ids mapped to 7 through 11, filled once when the class loads.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Pending-work bits. Every method in this class that reads or writes them does so inside
     * synchronized(this).
     */
    public long dirtyFlags;

    static {
        viewIds.put(R.id.top_notice, 7);
        viewIds.put(R.id.date, 8);
        viewIds.put(R.id.time, 9);
        viewIds.put(R.id.ad_banner, 10);
        viewIds.put(R.id.ad_placeholder, 11);
    }

    @Override // g2.f_2
    public final void t0() {
        long dirtyFlags;
        // Snapshot and clear under the lock so that bits set while the views are being updated
        // stay for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Alarm alarm = this.alarm;
        boolean enabled = this.enabled;
        boolean expanded = this.expanded;
        int editVisibility = 8;
        int actionVisibility = 0;
        String name = null;
        int nameVisibility;
        // A null alarm leaves name null, which counts as not empty, so the text view stays visible
        // and receives null. Only an empty string gives 8 and hides it.
        if ((9 & dirtyFlags) != 0) {
            if (alarm != null) {
                name = alarm.getName();
            }
            boolean isEmpty = name != null ? name.isEmpty() : false;
            if ((9 & dirtyFlags) != 0) {
                dirtyFlags |= isEmpty ? 524288L : 262144L;
            }
            if (isEmpty) {
                nameVisibility = 8;
            } else {
                nameVisibility = 0;
            }
        } else {
            nameVisibility = 0;
        }
        boolean disabled;
        int dismissVisibility;
        // Dismiss shows only when disabled: enabled true gives 8, false gives 0. The high bits
        // ORed into the local copy record which branch was taken, and one of them is tested again
        // below.
        if ((dirtyFlags & 14) != 0) {
            if ((14 & dirtyFlags) != 0) {
                dirtyFlags |= enabled ? 139264L : 69632L;
            }
            disabled = !enabled;
            if ((dirtyFlags & 10) != 0) {
                dirtyFlags |= enabled ? 256L : 512L;
            }
            if ((dirtyFlags & 14) != 0) {
                dirtyFlags |= enabled ? 1024L : 2048L;
            }
            if ((dirtyFlags & 10) != 0) {
                if (enabled) {
                    dismissVisibility = 8;
                } else {
                    dismissVisibility = 0;
                }
            } else {
                dismissVisibility = 0;
            }
        } else {
            disabled = false;
            dismissVisibility = 0;
        }
        boolean collapsed;
        // 0x20000 is set only by the enabled branch above during this pass, so collapsed becomes
        // enabled && !expanded, and false otherwise.
        if ((0x22800L & dirtyFlags) != 0 && (0x20000L & dirtyFlags) != 0) {
            collapsed = !expanded;
        } else {
            collapsed = false;
        }
        int deleteVisibility;
        // Worked cases: enabled and collapsed shows only edit; enabled and expanded shows repeat
        // and toggle; disabled and expanded shows only delete; disabled and collapsed hides all
        // four. Forcing expanded and collapsed to false when disabled keeps the action and edit
        // buttons hidden in that state.
        if ((14 & dirtyFlags) != 0) {
            boolean showDelete = disabled ? expanded : false;
            if (!enabled) {
                expanded = false;
            }
            if (!enabled) {
                collapsed = false;
            }
            if ((14 & dirtyFlags) != 0) {
                dirtyFlags |= showDelete ? 128L : 64L;
            }
            if ((dirtyFlags & 14) != 0) {
                dirtyFlags |= expanded ? 32768L : 16384L;
            }
            if ((dirtyFlags & 14) != 0) {
                dirtyFlags |= collapsed ? 32L : 16L;
            }
            if (showDelete) {
                deleteVisibility = 0;
            } else {
                deleteVisibility = 8;
            }
            if (expanded) {
                actionVisibility = 0;
            } else {
                actionVisibility = 8;
            }
            if (collapsed) {
                editVisibility = 0;
            }
        } else {
            // Reached only when bits 2, 4 and 8 are all clear, and the button block below is then
            // skipped, so these zeros are never applied.
            deleteVisibility = 0;
            editVisibility = 0;
        }
        if ((dirtyFlags & 10) != 0) {
            this.dismissButton.setVisibility(dismissVisibility);
        }
        // Gated on bit 1 or 8, the same condition under which name and nameVisibility were
        // computed above.
        if ((dirtyFlags & 9) != 0) {
            ab.b_2.Q(this.timeText, name);
            this.timeText.setVisibility(nameVisibility);
        }
        if ((dirtyFlags & 14) != 0) {
            this.repeatButton.setVisibility(actionVisibility);
            this.deleteButton.setVisibility(deleteVisibility);
            this.editButton.setVisibility(editVisibility);
            this.toggleButton.setVisibility(actionVisibility);
        }
    }

    @Override // g2.f_2
    public final boolean w0() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public AlarmBinding(g2.b_2 _bindingComponent, View root, AdBannerView adBannerView, AppCompatImageView appCompatImageView, MaterialButton materialButton, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialButton materialButton2, MaterialButton materialButton3, MaterialButton materialButton4, MaterialButton materialButton5, MaterialTextView materialTextView3, RoundedTextView roundedTextView) {
        super(_bindingComponent, root, adBannerView, appCompatImageView, materialButton, materialTextView, materialTextView2, materialButton2, materialButton3, materialButton4, materialButton5, materialTextView3, roundedTextView);
    }

    /**
     * Assigns 8 rather than ORing it in. Bit 8 already selects every group in t0, so no pending
     * group is dropped; z0 is called afterwards.
     */
    public final void markDirty() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        z0();
    }
}
