/*
 * Base binding for snooze settings that keeps the snooze switch, an intervals list and a repeats
 * list. It also holds the Alarm whose isSnoozeOn value SnoozeBinding2 copies into the switch.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;

import bindingbase.BaseBinding;
import bindingbase.BindingComponent;
import io.pelsalor.superalarm.data.Alarm;

public abstract class SnoozeBaseBinding2 extends BaseBinding {

    public static final int DEFAULT_FLAGS;

    @SuppressWarnings("unused")
    public final RecyclerView intervalsList;
    @SuppressWarnings("unused")
    public final RecyclerView repeatsList;
    @SuppressWarnings("unused")
    public final MaterialSwitch snoozeSwitch;
    @SuppressWarnings("unused")
    public Alarm mAlarm;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * zero becomes snoozeSwitch, repeatSpace becomes intervalsList and range becomes repeatsList.
     */
    public SnoozeBaseBinding2(BindingComponent _bindingComponent, View _root, MaterialSwitch zero,
                              RecyclerView repeatSpace, RecyclerView range) {
        super(0, _root, _bindingComponent);
        this.snoozeSwitch = zero;
        this.intervalsList = repeatSpace;
        this.repeatsList = range;
    }

}
