/*
 * A lifecycle observer that restyles a Material date picker's view when it starts. It sets the
 * root's bottom padding and the actions view's end padding to DimensionUtils.dpToPx(context, 20),
 * and clears all padding of the view tagged "header_selection_text". On destroy it removes itself
 * from the picker's own lifecycle.
 */
package app.picker;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import display.DimensionUtils;

import com.google.android.material.datepicker.MaterialDatePicker;

import io.pelsalor.superalarm.R;

/**
 * Adjusts the padding of the date picker layout once it starts.
 */
public final class DatePickerLayoutObserver implements DefaultLifecycleObserver {

    public final MaterialDatePicker<?> picker;
    public final Context context;

    public DatePickerLayoutObserver(MaterialDatePicker<?> picker, Context context) {
        this.picker = picker;
        this.context = context;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // requireView throws IllegalStateException if the picker has no view yet, so onStart must
        // only arrive after the picker's view exists.
        View root = picker.requireView();
        int padding = DimensionUtils.dpToPx(this.context, 20.0F);
        root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), padding);

        View actions = root.findViewById(R.id.date_picker_actions);
        // Either lookup may return null when the layout lacks that view, and the check then skips
        // that step instead of failing.
        if (actions != null) {
            int horizontalInset = DimensionUtils.dpToPx(this.context, 20.0F);
            actions.setPaddingRelative(
                    actions.getPaddingStart(),
                    actions.getPaddingTop(),
                    horizontalInset,
                    actions.getPaddingBottom());
        }

        View header = root.findViewWithTag("header_selection_text");
        if (header != null) {
            header.setPadding(0,0,0,0);
        }


    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        picker.getLifecycle().removeObserver(this);
    }
}
