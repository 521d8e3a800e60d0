/*
 * Base binding that holds an add button, an enable switch and a RecyclerViewEx mission list. It
 * also keeps a missionsEnabled flag that AlarmItemBinding turns into group visibility.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import bindingbase.BaseBinding;
import bindingbase.BindingComponent;
import io.pelsalor.superalarm.widget.RecyclerViewEx;

public abstract class AlarmItemBaseBinding2 extends BaseBinding {

    public static final int DEFAULT_FLAGS;

    @SuppressWarnings("unused")
    public final MaterialButton addButton;
    @SuppressWarnings("unused")
    public final MaterialSwitch enableSwitch;
    @SuppressWarnings("unused")
    public final RecyclerViewEx missionList;
    /**
     * Plain field with no setter here; a change reaches the views only on the next
     * executeBindings.
     */
    @SuppressWarnings("unused")
    public boolean missionsEnabled;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * amPm is stored as addButton and enableToggle as enableSwitch.
     */
    public AlarmItemBaseBinding2(BindingComponent _bindingComponent, View _root, MaterialButton amPm,
                                 MaterialSwitch enableToggle, RecyclerViewEx list) {
        super(0, _root, _bindingComponent);
        this.addButton = amPm;
        this.enableSwitch = enableToggle;
        this.missionList = list;
    }

}
