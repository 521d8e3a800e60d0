/*
 * Computes one item dimension of a TimePickerView on demand, boxed as an Integer: kind 0 gives
 * item height, any other kind item width.
 */
package app.alarm.ui2;

import io.pelsalor.superalarm.widget.TimePickerView;

import app.functions.NullaryFunction;

public final class PickerValueProvider implements NullaryFunction {
    public final int kind;
    public final TimePickerView picker;

    public PickerValueProvider(TimePickerView timePickerView, int kind) {
        this.kind = kind;
        this.picker = timePickerView;
    }

    @Override
    public final Object invoke() {
        int intValue;
        switch (this.kind) {
            case 0:
                // The value is recomputed on every invoke; nothing is cached here.
                intValue = TimePickerView.computeItemHeight(this.picker);
                break;
            default:
                intValue = TimePickerView.computeItemWidth(this.picker);
                break;
        }
        return intValue;
    }
}
