/*
 * Callback receiving a picker's new index, type and synthetic flag.
 */
package app.alarm.ui2;

public interface SelectionListener {
    void onValueChanged(int index, int type, boolean synthetic);
}
