/*
 * Data binding for the vibration screen that holds the switch, check box, slider, list and slider
 * container, which it takes ready-made in its constructor. dirtyFlags is read and cleared under
 * the instance's lock, so hasPendingBindings reports true only until executeBindings next runs.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;

import io.pelsalor.superalarm.R;

/** Binding of the vibration screen: on/off switch, strength slider, pattern list. */
public final class VibrationBinding extends g2.f_2 {
    /**
     * Maps layout view ids to index numbers. enable_container and enable_label get entries even
     * though no field here holds those views.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * A nonzero value means a binding pass is pending; this class itself only ever writes zero to
     * it.
     */
    public long dirtyFlags;
    public final LinearLayoutCompat sliderContainer;
    public final MaterialSwitch enableSwitch;
    public final CheckBox gradualCheck;
    public final RecyclerView list;
    public final Slider strengthSlider;

    static {
        viewsWithIds.put(R.id.list, 4);
        viewsWithIds.put(R.id.enable_container, 5);
        viewsWithIds.put(R.id.enable_label, 6);
        viewsWithIds.put(R.id.slider_container, 7);
    }

    public VibrationBinding(g2.b_2 component, View root, LinearLayoutCompat sliderContainer, MaterialSwitch enableSwitch,
            CheckBox gradualCheck, RecyclerView list, Slider strengthSlider) {
        super(0, root, component);
        this.sliderContainer = sliderContainer;
        this.enableSwitch = enableSwitch;
        this.gradualCheck = gradualCheck;
        this.list = list;
        this.strengthSlider = strengthSlider;
    }

    /** No variables are bound in this layout, so a pass only clears the flags. */
    @Override
    public void executeBindings() {
        // Synchronized on the instance so that the clear cannot interleave with the read in
        // hasPendingBindings.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
}
