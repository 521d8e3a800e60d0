/*
 * Turns an editor action from a text field into a click on the minute picker's center item,
 * reading the listener from the shared TimePickerController each time the action fires.
 */
package app.alarm.ui2;

import android.view.KeyEvent;
import android.widget.TextView;

import pickers.CenterItemHandler;

public final class CenterItemEditorListener implements TextView.OnEditorActionListener {
    public final TimePickerController host;

    public CenterItemEditorListener(TimePickerController timePickerController) {
        this.host = timePickerController;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only action id 5 is handled; any other id falls straight through to return false, and a
        // listener that is not a CenterItemHandler would make the cast throw.
        if (actionId == 5) {
            TimePickerController timePickerController = this.host;
            CenterItemClickListener onCenterItemClickListener = timePickerController.minutePicker.getOnCenterItemClickListener();
            if (onCenterItemClickListener != null) {
                ((CenterItemHandler) onCenterItemClickListener).onCenterItemClicked();
            }
        }
        return false;
    }
}
