/*
 * Base binding for volume settings that holds a container, switch, check box, list and Material
 * Slider as final fields, plus a mutable Alarm. It reads and binds nothing itself; the constructor
 * only stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;

import bindingbase.BaseBinding;
import bindingbase.BindingComponent;
import io.pelsalor.superalarm.data.Alarm;

public abstract class VolumeBaseBinding extends BaseBinding {

    public static final int DEFAULT_FLAGS;

    @SuppressWarnings("unused")
    public final CheckBox volumeCheck;
    @SuppressWarnings("unused")
    public final LinearLayoutCompat volumeContainer;
    @SuppressWarnings("unused")
    public final RecyclerView volumeList;
    @SuppressWarnings("unused")
    public final MaterialSwitch volumeSwitch;
    @SuppressWarnings("unused")
    public final Slider volumeSlider;
    /**
     * Null until assigned, because the constructor does not set it.
     */
    @SuppressWarnings("unused")
    public Alarm mAlarm;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Arguments map to fields by position: padding to volumeContainer, view2 to volumeSwitch,
     * worldGeneratorID to volumeCheck and enableVolume to volumeSlider.
     */
    public VolumeBaseBinding(BindingComponent _bindingComponent, View _root, LinearLayoutCompat padding,
                             MaterialSwitch view2, CheckBox worldGeneratorID, RecyclerView list,
                             Slider enableVolume) {
        super(0, _root, _bindingComponent);
        this.volumeContainer = padding;
        this.volumeSwitch = view2;
        this.volumeCheck = worldGeneratorID;
        this.volumeList = list;
        this.volumeSlider = enableVolume;
    }

}
