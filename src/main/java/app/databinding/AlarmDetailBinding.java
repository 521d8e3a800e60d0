/*
 * Pushes an Alarm's ringtone and volume settings into the views declared by
 * AlarmDetailBaseBinding. A long dirtyFlags bit set, guarded by the instance lock, records pending
 * work. invalidateAll sets it and asks for a rebind, hasPendingBindings reports it, and
 * executeBindings snapshots and clears it before writing the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import adapters.ComparisonUtil;
import bindingbase.BindingComponent;
import io.pelsalor.superalarm.R;
import io.pelsalor.superalarm.data.Alarm;

public final class AlarmDetailBinding extends AlarmDetailBaseBinding {

    /**
     * Maps each layout view id to a slot number, for example R.id.top_tabs to 7. android.R.id.list
     * is the platform list id, not an app id.
     */
    public static final SparseIntArray viewIds;

    /**
     * Bit set of pending work; only its two low bits (mask 3) drive executeBindings. This class
     * reads and writes it under synchronized(this).
     */
    public long dirtyFlags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.enable_ringtone_container, 5);
        viewIds.put(R.id.enable_ringtone_label, 6);
        viewIds.put(R.id.top_tabs, 7);
        viewIds.put(R.id.theme_tabs_container, 8);
        viewIds.put(R.id.theme_tabs, 9);
        viewIds.put(R.id.random_ringtone_button, 10);
        viewIds.put(R.id.list_top_barrier, 11);
        viewIds.put(android.R.id.list, 12);
        viewIds.put(R.id.add_custom_ringtone_button, 13);
        viewIds.put(R.id.bottom, 14);
        viewIds.put(R.id.enable_volume_fade_in_label, 15);
    }

    public AlarmDetailBinding(BindingComponent bindingComponent, View root, MaterialButton save,
                              LinearLayoutCompat ringtoneContent, MaterialSwitch rounded2,
                              CheckBox checkbox2, MaterialSwitch showPlaceholderImage,
                              RecyclerView ringtones, MaterialButton addRingtone, Slider slider,
                              ChipGroup theme, HorizontalScrollView tabScroll, TabLayout tabs) {
        super(bindingComponent, root, save, ringtoneContent, rounded2, checkbox2,
                showPlaceholderImage, ringtones, addRingtone, slider, theme, tabScroll, tabs);
    }

    public final void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 alone and replaces any earlier bits, which is enough to pass the mask 3
            // check in executeBindings.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Alarm alarm;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so a flag set while the views are
            // being written is kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        alarm = this.mAlarm;
        if ((dirtyFlags & 3L) != 0) {
            // Defaults used when alarm is null: the switches end up unchecked and the slider is
            // disabled at 0.
            boolean volumeFadeInEnabled = false;
            boolean ringtoneOn = false;
            float volumeVal = 0f;

            if ((dirtyFlags & 3L) != 0 && alarm != null) {
                volumeFadeInEnabled = alarm.isVolumeFadeInEnabled();
                ringtoneOn = alarm.isRingtoneOn();
                volumeVal = alarm.getRingtoneVolume();

            }
            if ((dirtyFlags & 3L) != 0) {
                ComparisonUtil.setChecked(this.ringtoneSwitch, ringtoneOn);
                // randomCheck follows the same ringtoneOn value as the switch, not a separate
                // Alarm field.
                ComparisonUtil.setChecked(this.randomCheck, ringtoneOn);
                ComparisonUtil.setChecked(this.volumeFadeSwitch, volumeFadeInEnabled);
                // The slider is enabled only while the ringtone is on, but its value is set either
                // way. A Material Slider rejects a value outside its valueFrom..valueTo range, so
                // getRingtoneVolume must stay within the layout's range.
                this.volumeSlider.setEnabled(ringtoneOn);
                this.volumeSlider.setValue(volumeVal);
            }
        }
    }
}
