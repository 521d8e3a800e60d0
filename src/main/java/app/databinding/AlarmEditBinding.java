/*
 * Concrete binding for an alarm edit card whose views and nested section bindings come from
 * AlarmCardBaseBinding. It has no bound variables, so executeBindings only clears the pending
 * flags and a rebind changes no view. invalidateAll and hasPendingBindings use the same locked
 * dirtyFlags pattern as the other bindings in this package.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.binding.DialogBinding;
import bindingbase.BindingComponent;
import io.pelsalor.lib.common.widget.RoundedTextView;
import io.pelsalor.superalarm.R;
import timepicker.TimePickerBinding;
import memo.MemoSectionBinding;
import sections.NameBinding;
import sections.OptionRowsBinding;

public final class AlarmEditBinding extends AlarmCardBaseBinding {

    /**
     * Pairs layout ids with slot numbers 2 through 12, for example R.id.save with 12.
     */
    public static final SparseIntArray viewIds;

    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.time_picker, 2);
        viewIds.put(R.id.repeat_days, 3);
        viewIds.put(R.id.name, 4);
        viewIds.put(R.id.mission, 5);
        viewIds.put(R.id.method, 6);
        viewIds.put(R.id.memo, 7);
        viewIds.put(R.id.scroll_view, 8);
        viewIds.put(R.id.time_remaining, 9);
        viewIds.put(R.id.edge_fade_out, 10);
        viewIds.put(R.id.select_future_time, 11);
        viewIds.put(R.id.save, 12);
    }

    /**
     * Hands every argument to AlarmCardBaseBinding unchanged and in order, so this order must
     * match that constructor.
     */
    public AlarmEditBinding(BindingComponent bindingComponent, View root, View edgeFadeIn,
                            ConstraintLayout cardLayout, MemoSectionBinding panel, OptionRowsBinding repeatDaysBinding,
                            OptionRowsBinding manageSkippedBinding, NameBinding futureDateBinding,
                            DialogBinding dialogBinding, MaterialButton saveButton,
                            RoundedTextView timeRemaining, TimePickerBinding missionBinding,
                            MaterialTextView memoText) {
        super(bindingComponent, root, edgeFadeIn, cardLayout, panel, repeatDaysBinding,
                manageSkippedBinding, futureDateBinding, dialogBinding, saveButton,
                timeRemaining, missionBinding, memoText);
    }

    public final void invalidateAll() {
        synchronized (this) {
            // Value 2 makes hasPendingBindings return true until executeBindings runs.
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
        synchronized (this) {
            // Clearing the flags is the whole rebind, so hasPendingBindings is false after each
            // pass.
            this.dirtyFlags = 0;
        }
    }
}
