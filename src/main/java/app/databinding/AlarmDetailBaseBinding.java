/*
 * Holds the views of an alarm ringtone and volume screen as public final fields, plus the bound
 * Alarm as a mutable field, for a concrete subclass to fill and update. The constructor stores
 * each view it is given by position and passes 0 as the first BaseBinding argument. inflate builds
 * the binding from a layout through DataBindingUtil.
 */
package app.databinding;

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

import bindingbase.BaseBinding;
import bindingbase.BindingComponent;
import io.pelsalor.superalarm.data.Alarm;

public abstract class AlarmDetailBaseBinding extends BaseBinding {

    /**
     * Always 0; the static initializer below assigns it once.
     */
    public static final int DEFAULT_FLAGS;

    @SuppressWarnings("unused")
    public final MaterialButton addRingtoneButton;
    @SuppressWarnings("unused")
    public final CheckBox randomCheck;
    @SuppressWarnings("unused")
    public final MaterialButton saveButton;
    @SuppressWarnings("unused")
    public final MaterialSwitch ringtoneSwitch;
    @SuppressWarnings("unused")
    public final ChipGroup themeChips;
    @SuppressWarnings("unused")
    public final TabLayout themeTabs;
    @SuppressWarnings("unused")
    public final HorizontalScrollView tabScroll;
    @SuppressWarnings("unused")
    public final RecyclerView tabList;
    @SuppressWarnings("unused")
    public final MaterialSwitch volumeFadeSwitch;
    @SuppressWarnings("unused")
    public final Slider volumeSlider;
    @SuppressWarnings("unused")
    public final LinearLayoutCompat ringtoneContainer;
    /**
     * Not final and not set by the constructor, so it stays null until assigned.
     * AlarmDetailBinding.executeBindings reads it and falls back to defaults when it is null.
     */
    @SuppressWarnings("unused")
    public Alarm mAlarm;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Parameters map to fields by position, not by name: rounded2 becomes ringtoneSwitch,
     * checkbox2 becomes randomCheck, showPlaceholderImage becomes volumeFadeSwitch and ringtones
     * becomes tabList. Reordering them changes which view each field holds in every subclass call.
     */
    public AlarmDetailBaseBinding(BindingComponent _bindingComponent, View _root, MaterialButton save,
                                  LinearLayoutCompat ringtoneContent, MaterialSwitch rounded2,
                                  CheckBox checkbox2, MaterialSwitch showPlaceholderImage,
                                  RecyclerView ringtones, MaterialButton addRingtone,
                                  Slider slider, ChipGroup theme, HorizontalScrollView tabScroll,
                                  TabLayout tabs) {
        super(0, _root, _bindingComponent);
        this.saveButton = save;
        this.ringtoneContainer = ringtoneContent;
        this.ringtoneSwitch = rounded2;
        this.randomCheck = checkbox2;
        this.volumeFadeSwitch = showPlaceholderImage;
        this.tabList = ringtones;
        this.addRingtoneButton = addRingtone;
        this.volumeSlider = slider;
        this.themeChips = theme;
        this.tabScroll = tabScroll;
        this.themeTabs = tabs;
    }

    /**
     * Returns the binding DataBindingUtil produces for the fragment_select_ringtone layout.
     * attachToRoot decides whether the inflated view is added to root.
     */
    public static AlarmDetailBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, io.pelsalor.superalarm.R.layout.fragment_select_ringtone, root, attachToRoot);
    }
}
