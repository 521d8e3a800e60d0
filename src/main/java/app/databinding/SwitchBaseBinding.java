/*
 * Abstract base that holds final references to an enable switch and an alarm list, and passes 0 as
 * the first parent-constructor argument.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.materialswitch.MaterialSwitch;

import io.pelsalor.superalarm.widget.RecyclerViewEx;

public abstract class SwitchBaseBinding extends g2.f_2 {
    public static final int NO_ID = 0;
    public final MaterialSwitch enableSwitch;
    public final RecyclerViewEx alarmList;

    public SwitchBaseBinding(g2.b_2 _bindingComponent, View _root, MaterialSwitch materialSwitch, RecyclerViewEx recyclerViewEx) {
        super(0, _root, _bindingComponent);
        this.enableSwitch = materialSwitch;
        this.alarmList = recyclerViewEx;
    }
}
