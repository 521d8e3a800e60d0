/*
 * On focus loss, copies the EditText's number into the picker, shows the picker again and asks the
 * controller to commit the time; gaining focus does nothing.
 */
package app.alarm.ui2;

import android.view.View;
import android.widget.EditText;

import io.pelsalor.superalarm.widget.TimePickerView;

import util.ComparisonUtil;

public final class TimeFieldFocusListener implements View.OnFocusChangeListener {
    public final TimePickerController parent;
    public final EditText editText;
    public final TimePickerView picker;

    public TimeFieldFocusListener(TimePickerController timePickerController, EditText editText, TimePickerView timePickerView) {
        this.parent = timePickerController;
        this.editText = editText;
        this.picker = timePickerView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        EditText editText = this.editText;
        TimePickerView timePickerView = this.picker;
        if (!hasFocus) {
            try {
                // The typed value wraps by item count, so "75" with 60 items selects 15; Java's
                // remainder keeps the sign, so "-5" passes -5.
                timePickerView.setSelectedIndex(Integer.parseInt(editText.getText().toString()) % timePickerView.getItems().length, false);
            } catch (Throwable error) {
                ComparisonUtil.failureOf(error);
            }
            editText.setVisibility(8);
            timePickerView.setVisibility(0);
            this.parent.commitTime(false, false);
        }
    }
}
