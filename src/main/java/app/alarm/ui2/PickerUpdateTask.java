/*
 * Runnable that applies a picker selection change chosen by kind: kind 0 reports index and column
 * to a TimePickerView's selection listener, any other kind writes them into a SelectionState and
 * invalidates it on change.
 */
package app.alarm.ui2;

import io.pelsalor.superalarm.widget.TimePickerView;

import selection.SelectionState;

public final class PickerUpdateTask implements Runnable {
    public final int kind;
    public final int index;
    public final int column;
    public final Object target;

    /**
     * Argument order is index, column, kind, target, unlike the field order; target must be a
     * TimePickerView for kind 0 and a SelectionState otherwise, or run throws ClassCastException.
     */
    public PickerUpdateTask(int index, int column, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.column = column;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TimePickerView timePickerView = (TimePickerView) this.target;
                SelectionListener selectionListener = timePickerView.selectionListener;
                if (selectionListener != null) {
                    // The view's synthetic flag is read when the task runs, not when it was built.
                    boolean synthetic = timePickerView.synthetic;
                    selectionListener.onValueChanged(this.index, this.column, synthetic);
                    return;
                }
                return;
            default:
                // Invalidate only when the index or the column actually changed.
                SelectionState state = (SelectionState) this.target;
                int currentIndex = state.index;
                int newIndex = this.index;
                boolean changed = true;
                boolean indexChanged;
                if (currentIndex != newIndex) {
                    state.index = newIndex;
                    indexChanged = true;
                } else {
                    indexChanged = false;
                }
                int currentColumn = state.column;
                int newColumn = this.column;
                if (currentColumn != newColumn) {
                    state.column = newColumn;
                } else {
                    // Example: a state at index 2, column 3 given a task for 2, 4 gets column 4
                    // and is invalidated; a task for 2, 3 leaves changed false and skips the
                    // invalidate.
                    changed = indexChanged;
                }
                if (changed) {
                    state.invalidate();
                    return;
                }
                return;
        }
    }
}
