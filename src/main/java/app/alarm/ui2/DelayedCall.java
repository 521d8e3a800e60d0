/*
 * Runnable that refreshes one of the controller's three pickers when run, chosen by kind.
 */
package app.alarm.ui2;

public final class DelayedCall implements Runnable {
    public final int kind;
    public final TimePickerController host;

    public DelayedCall(TimePickerController timePickerController, int kind) {
        this.kind = kind;
        this.host = timePickerController;
    }

    @Override
    public final void run() {
        // Kind 0 picks the hour picker, 1 the minute picker, and any other value, say 2 or -1, the
        // AM/PM picker.
        switch (this.kind) {
            case 0:
                this.host.hourPicker.refresh();
                return;
            case 1:
                this.host.minutePicker.refresh();
                return;
            default:
                this.host.amPmPicker.refresh();
                return;
        }
    }
}
