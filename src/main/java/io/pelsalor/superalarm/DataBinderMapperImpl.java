/*
 * Builds data-binding objects for this app module's layouts over views that are already inflated,
 * and lists the mapper instances of the libraries the module depends on. A static table turns each
 * of 21 layout ids into a case number from 1 to 21. b looks up that number, checks the view's tag
 * against the single tag string accepted for that layout, and then builds the matching binding. It
 * does so either from the view alone or by casting entries of the Object array returned by
 * ViewDataBinding.y0. The include sections of the alarm-editing layout are assembled by hand from
 * child views and fail fast with the name of the first absent id. c accepts an array of views and
 * never builds a binding: it returns null or throws.
 */
package io.pelsalor.superalarm;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import g2.DataBinderMapper;
import g2.ViewDataBinding;

import io.pelsalor.lib.ads.widget.AdBannerView;
import io.pelsalor.lib.common.widget.RoundedConstraintLayout;
import io.pelsalor.lib.common.widget.RoundedTextView;
import io.pelsalor.superalarm.widget.BriefingDayView;
import io.pelsalor.superalarm.widget.BriefingNightView;
import io.pelsalor.superalarm.widget.MaterialSwitchEx;
import io.pelsalor.superalarm.widget.RecyclerViewEx;
import io.pelsalor.superalarm.widget.RepeatDaysLayout;
import io.pelsalor.superalarm.widget.TimePickerView;

import java.util.ArrayList;
import java.util.List;

import timepicker.TimePickerBinding;

import memo.MemoSectionBinding;

import sections.NameBinding;
import sections.OptionRowsBinding;

import app.binding.DialogBinding;

import views.ViewLookup;

import app.databinding.AlarmBinding;
import app.databinding.AlarmDetailBinding;
import app.databinding.AlarmEditBinding;
import app.databinding.AlarmItemBinding;
import app.databinding.AlarmMemoBinding;
import app.databinding.AlarmScreenBinding;
import app.databinding.AppItemCheckBinding;
import app.databinding.AppItemMoreBinding;
import app.databinding.BannerBinding;
import app.databinding.BannerPagerBinding;
import app.databinding.CountdownBannerBinding;
import app.databinding.DayNightBinding;
import app.databinding.EnableBinding;
import app.databinding.MissionItemBinding;
import app.databinding.MissionListBinding;
import app.databinding.NativeAdBinding;
import app.databinding.RecyclerListBinding;
import app.databinding.SnoozeBinding;
import app.databinding.SnoozeBinding2;
import app.databinding.UpcomingAlarmsBinding;
import databinding.VibrationBinding;

/**
 * The class holds no instance state. The only shared data is the static layoutIdMap, which is
 * filled once when the class is initialised and read by both b and c. Each value put into the map
 * has a case of the same number in b's switch, so any mapped layout either yields a binding or
 * throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout ids and values are the case numbers used by b's switch. SparseIntArray.get
     * returns 0 for a key that was never put, so 0 means the layout is not one of these 21; that
     * is why b tests internalId > 0 and c tests <= 0. The initial capacity of 21 equals the number
     * of puts in the static block, so filling it needs no growth.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(21);

    static {
        // Numbering starts at 1 because 0 is the value SparseIntArray reports for an absent key
        // and would be indistinguishable from "not mapped". Example:
        // R.layout.fragment_alarm_snooze maps to 2, so b enters case 2 and then requires the tag
        // layout/fragment_alarm_snooze_0. A new layout needs both a put here with an unused
        // positive number and a case with that number in b.
        layoutIdMap.put(R.layout.fragment_alarm, 1);
        layoutIdMap.put(R.layout.fragment_alarm_snooze, 2);
        layoutIdMap.put(R.layout.fragment_alarms, 3);
        layoutIdMap.put(R.layout.fragment_briefing_day, 4);
        layoutIdMap.put(R.layout.fragment_briefing_night, 5);
        layoutIdMap.put(R.layout.fragment_edit_alarm, 6);
        layoutIdMap.put(R.layout.fragment_first_mission_setting, 7);
        layoutIdMap.put(R.layout.fragment_first_time_greetings, 8);
        layoutIdMap.put(R.layout.fragment_select_mission, 9);
        layoutIdMap.put(R.layout.fragment_select_mission_add, 10);
        layoutIdMap.put(R.layout.fragment_select_ringtone, 11);
        layoutIdMap.put(R.layout.fragment_select_snooze, 12);
        layoutIdMap.put(R.layout.fragment_select_vibration, 13);
        layoutIdMap.put(R.layout.fragment_select_wake_up_check, 14);
        layoutIdMap.put(R.layout.inc_item_alarms_ad, 15);
        layoutIdMap.put(R.layout.inc_item_alarms_alarm, 16);
        layoutIdMap.put(R.layout.inc_item_app_banners, 17);
        layoutIdMap.put(R.layout.inc_item_countdown_app_banner, 18);
        layoutIdMap.put(R.layout.inc_item_first_mission_task, 19);
        layoutIdMap.put(R.layout.inc_item_mission_task, 20);
        layoutIdMap.put(R.layout.inc_item_standard_app_banner, 21);
    }

    /**
     * Each call builds a fresh list holding eleven new mapper instances: the androidx baseAdapters
     * mapper first, then ten from io.pelsalor.lib subpackages in the order added. The capacity of
     * 11 matches the number of adds. The list and ArrayList are raw types, so the elements are
     * typed as Object to anyone reading them without a cast. Nothing is cached between calls.
     */
    @Override // g2.DataBinderMapper
    public final List collectDependencies() {
        ArrayList arrayList = new ArrayList(11);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new io.pelsalor.lib.ads.DataBinderMapperImpl());
        arrayList.add(new io.pelsalor.lib.common.DataBinderMapperImpl());
        arrayList.add(new io.pelsalor.lib.ds.DataBinderMapperImpl());
        arrayList.add(new io.pelsalor.lib.mission.DataBinderMapperImpl());
        arrayList.add(new io.pelsalor.lib.permission.DataBinderMapperImpl());
        arrayList.add(new io.pelsalor.lib.pog.DataBinderMapperImpl());
        arrayList.add(new io.pelsalor.lib.premium.DataBinderMapperImpl());
        arrayList.add(new io.pelsalor.lib.ra.DataBinderMapperImpl());
        arrayList.add(new io.pelsalor.lib.sc.DataBinderMapperImpl());
        arrayList.add(new io.pelsalor.lib.settings.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Returns the binding for layoutId over view, or null when layoutId has no entry in
     * layoutIdMap. For a mapped layout, a null tag throws RuntimeException. A tag other than
     * exactly layout/<layout name>_0 throws IllegalArgumentException naming the tag received.
     * Cases 3 and 9 pass the view to a one-argument constructor. All other cases unpack the y0
     * array, build the binding, clear some tags, and call A0 followed by either B0 or z0.
     */
    @Override // g2.DataBinderMapper
    public final ViewDataBinding b(int layoutId, View view) {
        // An id from any layout not put in the static block yields 0 here. The if below is then
        // skipped, no tag is read, and the method reaches the final return null.
        int internalId = layoutIdMap.get(layoutId);
        if (internalId > 0) {
            // The tag is read once before the switch, so this one null check serves all 21 cases.
            // Each case compares with the literal's equals, so a tag of a non-String type does not
            // throw ClassCastException. It simply fails the comparison and leads to that case's
            // IllegalArgumentException.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case ends in a return or a throw, so none falls through into the next. Because
            // every value from 1 to 21 has a case, the return null after the switch is reached
            // only through the internalId > 0 test failing.
            switch (internalId) {
                case 1:
                    // The length passed to y0 is 12, and indices 0 to 11 are read. Every cast
                    // throws ClassCastException if the widget at that index has another type, so
                    // the layout and these casts must agree index by index. Index 0 is cast only
                    // so that its tag can be cleared; it is not handed to the AlarmBinding
                    // constructor.
                    if ("layout/fragment_alarm_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.y0(view, 12, null, AlarmBinding.viewIds);
                        AdBannerView adBanner10 = (AdBannerView) bindings[10];
                        AppCompatImageView image11 = (AppCompatImageView) bindings[11];
                        MaterialButton button4 = (MaterialButton) bindings[4];
                        MaterialTextView text8 = (MaterialTextView) bindings[8];
                        MaterialTextView text1 = (MaterialTextView) bindings[1];
                        MaterialButton button5 = (MaterialButton) bindings[5];
                        MaterialButton button2 = (MaterialButton) bindings[2];
                        MaterialButton button6 = (MaterialButton) bindings[6];
                        MaterialButton button3 = (MaterialButton) bindings[3];
                        MaterialTextView text9 = (MaterialTextView) bindings[9];
                        RoundedTextView roundedText7 = (RoundedTextView) bindings[7];
                        // Arguments follow the order declared by the AlarmBinding constructor,
                        // which is not index order. For example, the image at index 11 comes
                        // before the button at index 4, and the button at 5 precedes the one at 2.
                        // Reordering them here would put widgets into the wrong constructor
                        // parameters. As in every constructor call in this method, the first
                        // argument is null.
                        AlarmBinding binding = new AlarmBinding(null, view, adBanner10, image11, button4, text8, text1,
                                button5, button2, button6, button3, text9, roundedText7);
                        // -1L sets every one of the 64 bits of dirtyFlags. It is written right
                        // after construction and before A0 runs, and every case that unpacks a y0
                        // array does the same.
                        binding.dirtyFlags = -1L;
                        // Only the views listed in each case have their tags cleared; the others
                        // keep the tags they were inflated with. Clearing happens after the
                        // constructor call and before A0. Case 1 clears indices 4, 0, 1, 5, 2, 6
                        // and 3.
                        button4.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        text1.setTag(null);
                        button5.setTag(null);
                        button2.setTag(null);
                        button6.setTag(null);
                        button3.setTag(null);
                        // A0 receives the same view whose tag was checked, and B0 is called only
                        // after A0. Cases 17, 19, 20 and 21 keep A0 but replace B0 with a locked
                        // write of dirtyFlags followed by z0.
                        binding.A0(view);
                        binding.B0();
                        return binding;
                    }
                    // Reached when the id mapped to case 1 but the tag names another layout or
                    // another variant. For example, a tag ending in _1 instead of _0 lands here,
                    // because only the _0 string is compared.
                    throw new IllegalArgumentException("The tag for fragment_alarm is invalid. Received: " + tag);
                case 2:
                    if ("layout/fragment_alarm_snooze_0".equals(tag)) {
                        // Eleven entries, indices 0 to 10. Index 7 is cast to plain View, so any
                        // widget type passes that cast. The neighbouring indices still require
                        // their exact types.
                        Object[] bindings = ViewDataBinding.y0(view, 11, null, SnoozeBinding.viewIds);
                        AdBannerView adBanner9 = (AdBannerView) bindings[9];
                        AppCompatImageView image10 = (AppCompatImageView) bindings[10];
                        MaterialButton button1 = (MaterialButton) bindings[1];
                        MaterialTextView text3 = (MaterialTextView) bindings[3];
                        MaterialTextView text5 = (MaterialTextView) bindings[5];
                        View view7 = (View) bindings[7];
                        AppCompatImageView image8 = (AppCompatImageView) bindings[8];
                        MaterialTextView text6 = (MaterialTextView) bindings[6];
                        MaterialButton button2 = (MaterialButton) bindings[2];
                        MaterialTextView text4 = (MaterialTextView) bindings[4];
                        SnoozeBinding binding = new SnoozeBinding(null, view, adBanner9, image10, button1, text3, view7,
                                image8, text6, button2, text4);
                        binding.dirtyFlags = -1L;
                        // Case 2 clears tags on indices 1, 0 and 2 only. The banner, images and
                        // text views keep their tags.
                        button1.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        button2.setTag(null);
                        binding.A0(view);
                        binding.B0();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_alarm_snooze is invalid. Received: " + tag);
                case 3:
                    if ("layout/fragment_alarms_0".equals(tag)) {
                        // No array is unpacked in this case. UpcomingAlarmsBinding receives only
                        // the view, and this method clears no tags and calls neither A0 nor B0 for
                        // it. The tag check above is the only validation done here.
                        return new UpcomingAlarmsBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_alarms is invalid. Received: " + tag);
                case 4:
                    // Cases 4 and 5 follow the same pattern at indices 1 to 6: rounded texts at 1
                    // and 2, text at 3, a briefing view at 4 (day here, night in case 5), and
                    // texts at 5 and 6. Both clear tags on indices 3, 0, 1 and 2. They differ in
                    // array length, 10 versus 12, and in where the banners, images and button sit.
                    if ("layout/fragment_briefing_day_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.y0(view, 10, null, AlarmMemoBinding.VIEW_IDS);
                        AdBannerView adBanner8 = (AdBannerView) bindings[8];
                        AppCompatImageView image9 = (AppCompatImageView) bindings[9];
                        MaterialTextView text5 = (MaterialTextView) bindings[5];
                        MaterialTextView text3 = (MaterialTextView) bindings[3];
                        RoundedTextView roundedText1 = (RoundedTextView) bindings[1];
                        RoundedTextView roundedText2 = (RoundedTextView) bindings[2];
                        MaterialButton button7 = (MaterialButton) bindings[7];
                        BriefingDayView briefingDay4 = (BriefingDayView) bindings[4];
                        MaterialTextView text6 = (MaterialTextView) bindings[6];
                        AlarmMemoBinding binding = new AlarmMemoBinding(null, view, adBanner8, image9, text5, text3,
                                roundedText1, roundedText2, button7, text6);
                        binding.dirtyFlags = -1L;
                        text3.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        roundedText1.setTag(null);
                        roundedText2.setTag(null);
                        binding.A0(view);
                        binding.B0();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_briefing_day is invalid. Received: " + tag);
                case 5:
                    if ("layout/fragment_briefing_night_0".equals(tag)) {
                        // Two AdBannerView entries, at indices 10 and 7, are passed in that order,
                        // index 10 first. Swapping them in the constructor call would swap which
                        // banner fills which constructor parameter. The two images, at 8 and 11,
                        // follow in ascending index order.
                        Object[] bindings = ViewDataBinding.y0(view, 12, null, AlarmScreenBinding.VIEW_IDS);
                        AdBannerView adBanner10 = (AdBannerView) bindings[10];
                        AdBannerView adBanner7 = (AdBannerView) bindings[7];
                        AppCompatImageView image8 = (AppCompatImageView) bindings[8];
                        AppCompatImageView image11 = (AppCompatImageView) bindings[11];
                        MaterialTextView text5 = (MaterialTextView) bindings[5];
                        MaterialTextView text3 = (MaterialTextView) bindings[3];
                        RoundedTextView roundedText1 = (RoundedTextView) bindings[1];
                        RoundedTextView roundedText2 = (RoundedTextView) bindings[2];
                        MaterialButton button9 = (MaterialButton) bindings[9];
                        BriefingNightView briefingNight4 = (BriefingNightView) bindings[4];
                        MaterialTextView text6 = (MaterialTextView) bindings[6];
                        AlarmScreenBinding binding = new AlarmScreenBinding(null, view, adBanner10, adBanner7, image8,
                                image11, text5, text3, roundedText1, roundedText2, button9, briefingNight4, text6);
                        binding.dirtyFlags = -1L;
                        text3.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        roundedText1.setTag(null);
                        roundedText2.setTag(null);
                        binding.A0(view);
                        binding.B0();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_briefing_night is invalid. Received: " + tag);
                case 6:
                    // Thirteen entries, indices 0 to 12. Indices 2, 3, 4, 5, 6 and 7 are the roots
                    // of include sections: time picker, repeat days, name, mission options, sound
                    // options and memo. Each becomes its own section binding, or null when its
                    // entry is null. The sections are built from index 7 down to 2, but all of
                    // them are passed to AlarmEditBinding together at the end.
                    if ("layout/fragment_edit_alarm_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.y0(view, 13, null, AlarmEditBinding.viewIds);
                        View view10 = (View) bindings[10];
                        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                        // Each included section is bound from its root view; a missing child view aborts the binding.
                        Object memoRoot = bindings[7];
                        MemoSectionBinding memoSection;
                        // The labeled block lets the success path break past the throw; dropping
                        // out of the nested ifs means some lookup returned null. missingId is set
                        // just before each lookup, so at the throw it holds the first id not
                        // found. Example: if enable_memo and enable_memo_label are found but memo
                        // is not, missingId was last set to R.id.memo, and that resource name goes
                        // into the message.
                        findMemo: {
                            // A null root is accepted and leaves memoSection null after the block.
                            // Only a present root with an absent child is an error.
                            if (memoRoot != null) {
                                View memoView = (View) memoRoot;
                                int missingId = R.id.enable_memo;
                                MaterialSwitch enableMemo = (MaterialSwitch) ViewLookup.findChildViewById(R.id.enable_memo, memoView);
                                if (enableMemo != null) {
                                    missingId = R.id.enable_memo_label;
                                    // enable_memo_label must exist for the section to bind, but
                                    // the result is only compared with null and is not kept.
                                    // memo_icon is handled the same way. Only the switch and the
                                    // edit text reach MemoSectionBinding.
                                    if ((MaterialTextView) ViewLookup.findChildViewById(R.id.enable_memo_label, memoView) != null) {
                                        missingId = R.id.memo;
                                        AppCompatEditText memo = (AppCompatEditText) ViewLookup.findChildViewById(R.id.memo, memoView);
                                        if (memo != null) {
                                            missingId = R.id.memo_icon;
                                            if ((AppCompatImageView) ViewLookup.findChildViewById(R.id.memo_icon, memoView) != null) {
                                                // The root is cast only after every child is found.
                                                // A root that is not a RoundedConstraintLayout
                                                // therefore fails with ClassCastException instead of
                                                // the missing-view message. The same order holds in
                                                // every section block below.
                                                RoundedConstraintLayout memoLayout = (RoundedConstraintLayout) memoView;
                                                memoSection = new MemoSectionBinding(memoLayout, enableMemo, memo, 22);
                                                break findMemo;
                                            }
                                        }
                                    }
                                }
                                // getResourceName turns the int id into its resource name for the
                                // message. The exception is a NullPointerException, a different
                                // type from the IllegalArgumentException thrown for a bad tag, so
                                // a catch for one does not catch the other.
                                String message = "Missing required view with ID: "
                                        .concat(memoView.getResources().getResourceName(missingId));
                                throw new NullPointerException(message);
                            }
                            memoSection = null;
                        }
                        Object soundRoot = bindings[6];
                        OptionRowsBinding soundOptions;
                        // Nine children are checked in this order: ringtone label and name, snooze
                        // label and summary, vibration label and name, wake_up_check_badge_locked,
                        // and the wake-up label and summary. Five of them are passed to
                        // OptionRowsBinding in that relative order: ringtone_name, snooze_summary,
                        // vibration_name, the badge and wake_up_check_summary. The three label
                        // views and the wake-up label are required to exist only.
                        findSoundOptions: {
                            if (soundRoot != null) {
                                View soundView = (View) soundRoot;
                                int missingId = R.id.ringtone_label;
                                if ((MaterialTextView) ViewLookup.findChildViewById(R.id.ringtone_label, soundView) != null) {
                                    missingId = R.id.ringtone_name;
                                    MaterialTextView ringtoneName = (MaterialTextView) ViewLookup.findChildViewById(R.id.ringtone_name, soundView);
                                    if (ringtoneName != null) {
                                        missingId = R.id.snooze_label;
                                        if ((MaterialTextView) ViewLookup.findChildViewById(R.id.snooze_label, soundView) != null) {
                                            missingId = R.id.snooze_summary;
                                            MaterialTextView snoozeSummary = (MaterialTextView) ViewLookup.findChildViewById(R.id.snooze_summary,
                                                    soundView);
                                            if (snoozeSummary != null) {
                                                missingId = R.id.vibration_label;
                                                if ((MaterialTextView) ViewLookup.findChildViewById(R.id.vibration_label, soundView) != null) {
                                                    missingId = R.id.vibration_name;
                                                    MaterialTextView vibrationName = (MaterialTextView) ViewLookup.findChildViewById(R.id.vibration_name,
                                                            soundView);
                                                    if (vibrationName != null) {
                                                        missingId = R.id.wake_up_check_badge_locked;
                                                        ImageFilterView wakeUpCheckBadgeLocked = (ImageFilterView) ViewLookup.findChildViewById(R.id.wake_up_check_badge_locked,
                                                                soundView);
                                                        if (wakeUpCheckBadgeLocked != null) {
                                                            missingId = R.id.wake_up_check_label;
                                                            if ((MaterialTextView) ViewLookup.findChildViewById(R.id.wake_up_check_label,
                                                                    soundView) != null) {
                                                                missingId = R.id.wake_up_check_summary;
                                                                MaterialTextView wakeUpCheckSummary = (MaterialTextView) ViewLookup.findChildViewById(R.id.wake_up_check_summary,
                                                                        soundView);
                                                                if (wakeUpCheckSummary != null) {
                                                                    // When soundView is present it must be a
                                                                    // RoundedConstraintLayout. As in the memo block,
                                                                    // this cast comes after every child lookup has
                                                                    // succeeded.
                                                                    RoundedConstraintLayout soundLayout = (RoundedConstraintLayout) soundView;
                                                                    soundOptions = new OptionRowsBinding(soundLayout, ringtoneName, snoozeSummary,
                                                                            vibrationName, wakeUpCheckBadgeLocked, wakeUpCheckSummary, 17);
                                                                    break findSoundOptions;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                String message = "Missing required view with ID: "
                                        .concat(soundView.getResources().getResourceName(missingId));
                                throw new NullPointerException(message);
                            }
                            soundOptions = null;
                        }
                        Object missionRoot = bindings[5];
                        OptionRowsBinding missionOptions;
                        // This block uses the same OptionRowsBinding class as the sound block but
                        // is filled from other ids. guideline_more is checked first and is only
                        // required to exist. It is followed by mission1_icon, mission2_icon,
                        // mission3_icon, mission_label and mission_name, which are passed in that
                        // order. Example: if mission2_icon is absent, the message names
                        // R.id.mission2_icon.
                        findMissionOptions: {
                            if (missionRoot != null) {
                                View missionView = (View) missionRoot;
                                int missingId = R.id.guideline_more;
                                if ((Guideline) ViewLookup.findChildViewById(R.id.guideline_more, missionView) != null) {
                                    missingId = R.id.mission1_icon;
                                    ImageFilterView mission1Icon = (ImageFilterView) ViewLookup.findChildViewById(R.id.mission1_icon, missionView);
                                    if (mission1Icon != null) {
                                        missingId = R.id.mission2_icon;
                                        ImageFilterView mission2Icon = (ImageFilterView) ViewLookup.findChildViewById(R.id.mission2_icon, missionView);
                                        if (mission2Icon != null) {
                                            missingId = R.id.mission3_icon;
                                            ImageFilterView mission3Icon = (ImageFilterView) ViewLookup.findChildViewById(R.id.mission3_icon,
                                                    missionView);
                                            if (mission3Icon != null) {
                                                missingId = R.id.mission_label;
                                                MaterialTextView missionLabel = (MaterialTextView) ViewLookup.findChildViewById(R.id.mission_label,
                                                        missionView);
                                                if (missionLabel != null) {
                                                    missingId = R.id.mission_name;
                                                    MaterialTextView missionName = (MaterialTextView) ViewLookup.findChildViewById(R.id.mission_name,
                                                            missionView);
                                                    if (missionName != null) {
                                                        RoundedConstraintLayout missionLayout = (RoundedConstraintLayout) missionView;
                                                        missionOptions = new OptionRowsBinding(missionLayout, mission1Icon, mission2Icon,
                                                                mission3Icon, missionLabel, missionName, 18);
                                                        break findMissionOptions;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                String message = "Missing required view with ID: "
                                        .concat(missionView.getResources().getResourceName(missingId));
                                throw new NullPointerException(message);
                            }
                            missionOptions = null;
                        }
                        Object nameRoot = bindings[4];
                        NameBinding nameSection;
                        // The name section needs only one child, so a plain if/else replaces the
                        // labeled block. The error message is built from R.id.name directly,
                        // without a missingId variable.
                        if (nameRoot != null) {
                            View nameView = (View) nameRoot;
                            AppCompatEditText name = (AppCompatEditText) ViewLookup.findChildViewById(R.id.name, nameView);
                            if (name == null) {
                                String message = "Missing required view with ID: "
                                        .concat(nameView.getResources().getResourceName(R.id.name));
                                throw new NullPointerException(message);
                            }
                            RoundedConstraintLayout nameLayout = (RoundedConstraintLayout) nameView;
                            // NameBinding takes its int argument first. The memo and option-row
                            // constructors above take theirs last, so the argument position must
                            // follow each constructor's own order.
                            nameSection = new NameBinding(16, nameLayout, name);
                        } else {
                            nameSection = null;
                        }
                        Object repeatRoot = bindings[3];
                        DialogBinding repeatDays;
                        // Fifteen lookups run in this order: calendar, guideline_row1 and
                        // guideline_row2, repeat_day_1 to repeat_day_7, repeat_days,
                        // repeat_days_container, skip_holidays_group, skip_holidays_label and
                        // skip_holidays_switch. Twelve found views go to DialogBinding; the two
                        // guidelines and the container only have to exist. Example: if
                        // repeat_day_4 is absent, days 1 to 3 pass, missingId becomes
                        // R.id.repeat_day_4, and the message names that id.
                        findRepeatDays: {
                            if (repeatRoot != null) {
                                View repeatView = (View) repeatRoot;
                                int missingId = R.id.calendar;
                                CheckBox calendar = (CheckBox) ViewLookup.findChildViewById(R.id.calendar, repeatView);
                                if (calendar != null) {
                                    missingId = R.id.guideline_row1;
                                    if ((Guideline) ViewLookup.findChildViewById(R.id.guideline_row1, repeatView) != null) {
                                        missingId = R.id.guideline_row2;
                                        if ((Guideline) ViewLookup.findChildViewById(R.id.guideline_row2, repeatView) != null) {
                                            missingId = R.id.repeat_day_1;
                                            AppCompatToggleButton repeatDay1 = (AppCompatToggleButton) ViewLookup.findChildViewById(R.id.repeat_day_1,
                                                    repeatView);
                                            if (repeatDay1 != null) {
                                                missingId = R.id.repeat_day_2;
                                                AppCompatToggleButton repeatDay2 = (AppCompatToggleButton) ViewLookup.findChildViewById(R.id.repeat_day_2,
                                                        repeatView);
                                                if (repeatDay2 != null) {
                                                    missingId = R.id.repeat_day_3;
                                                    AppCompatToggleButton repeatDay3 = (AppCompatToggleButton) ViewLookup.findChildViewById(R.id.repeat_day_3,
                                                            repeatView);
                                                    if (repeatDay3 != null) {
                                                        missingId = R.id.repeat_day_4;
                                                        AppCompatToggleButton repeatDay4 = (AppCompatToggleButton) ViewLookup.findChildViewById(R.id.repeat_day_4,
                                                                repeatView);
                                                        if (repeatDay4 != null) {
                                                            missingId = R.id.repeat_day_5;
                                                            AppCompatToggleButton repeatDay5 = (AppCompatToggleButton) ViewLookup.findChildViewById(R.id.repeat_day_5,
                                                                    repeatView);
                                                            if (repeatDay5 != null) {
                                                                missingId = R.id.repeat_day_6;
                                                                AppCompatToggleButton repeatDay6 = (AppCompatToggleButton) ViewLookup.findChildViewById(R.id.repeat_day_6,
                                                                        repeatView);
                                                                if (repeatDay6 != null) {
                                                                    missingId = R.id.repeat_day_7;
                                                                    AppCompatToggleButton repeatDay7 = (AppCompatToggleButton) ViewLookup.findChildViewById(R.id.repeat_day_7,
                                                                            repeatView);
                                                                    if (repeatDay7 != null) {
                                                                        missingId = R.id.repeat_days;
                                                                        MaterialTextView repeatDaysText = (MaterialTextView) ViewLookup.findChildViewById(R.id.repeat_days,
                                                                                repeatView);
                                                                        if (repeatDaysText != null) {
                                                                            missingId = R.id.repeat_days_container;
                                                                            // The container result is cast to RepeatDaysLayout
                                                                            // before the null comparison. A view of another type
                                                                            // with this id therefore throws ClassCastException
                                                                            // rather than producing the missing-view message.
                                                                            if ((RepeatDaysLayout) ViewLookup.findChildViewById(R.id.repeat_days_container,
                                                                                    repeatView) != null) {
                                                                                missingId = R.id.skip_holidays_group;
                                                                                Group skipHolidaysGroup = (Group) ViewLookup.findChildViewById(R.id.skip_holidays_group,
                                                                                        repeatView);
                                                                                if (skipHolidaysGroup != null) {
                                                                                    missingId = R.id.skip_holidays_label;
                                                                                    MaterialTextView skipHolidaysLabel = (MaterialTextView) ViewLookup.findChildViewById(R.id.skip_holidays_label,
                                                                                            repeatView);
                                                                                    if (skipHolidaysLabel != null) {
                                                                                        missingId = R.id.skip_holidays_switch;
                                                                                        MaterialSwitch skipHolidaysSwitch = (MaterialSwitch) ViewLookup.findChildViewById(R.id.skip_holidays_switch,
                                                                                                repeatView);
                                                                                        if (skipHolidaysSwitch != null) {
                                                                                            RoundedConstraintLayout repeatLayout = (RoundedConstraintLayout) repeatView;
                                                                                            repeatDays = new DialogBinding(repeatLayout, calendar, repeatDay1, repeatDay2,
                                                                                                    repeatDay3, repeatDay4, repeatDay5, repeatDay6,
                                                                                                    repeatDay7, repeatDaysText, skipHolidaysGroup, skipHolidaysLabel,
                                                                                                    skipHolidaysSwitch);
                                                                                            break findRepeatDays;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                String message = "Missing required view with ID: "
                                        .concat(repeatView.getResources().getResourceName(missingId));
                                throw new NullPointerException(message);
                            }
                            repeatDays = null;
                        }
                        MaterialButton button12 = (MaterialButton) bindings[12];
                        NestedScrollView scrollView8 = (NestedScrollView) bindings[8];
                        RoundedTextView roundedText11 = (RoundedTextView) bindings[11];
                        Object timeRoot = bindings[2];
                        TimePickerBinding timePicker;
                        // Six children are checked: the day_and_night animation, the hours picker
                        // and input, the minutes picker and input, and time_period. All six are
                        // passed to TimePickerBinding with the root. Unlike the memo and
                        // option-row sections, this constructor takes no int argument.
                        findTimePicker: {
                            if (timeRoot != null) {
                                View timeView = (View) timeRoot;
                                int missingId = R.id.day_and_night;
                                LottieAnimationView dayAndNight = (LottieAnimationView) ViewLookup.findChildViewById(R.id.day_and_night, timeView);
                                if (dayAndNight != null) {
                                    missingId = R.id.hours;
                                    TimePickerView hours = (TimePickerView) ViewLookup.findChildViewById(R.id.hours, timeView);
                                    if (hours != null) {
                                        missingId = R.id.hours_input;
                                        AppCompatEditText hoursInput = (AppCompatEditText) ViewLookup.findChildViewById(R.id.hours_input, timeView);
                                        if (hoursInput != null) {
                                            missingId = R.id.minutes;
                                            TimePickerView minutes = (TimePickerView) ViewLookup.findChildViewById(R.id.minutes, timeView);
                                            if (minutes != null) {
                                                missingId = R.id.minutes_input;
                                                AppCompatEditText minutesInput = (AppCompatEditText) ViewLookup.findChildViewById(R.id.minutes_input,
                                                        timeView);
                                                if (minutesInput != null) {
                                                    missingId = R.id.time_period;
                                                    TimePickerView timePeriod = (TimePickerView) ViewLookup.findChildViewById(R.id.time_period,
                                                            timeView);
                                                    if (timePeriod != null) {
                                                        RoundedConstraintLayout timeLayout = (RoundedConstraintLayout) timeView;
                                                        timePicker = new TimePickerBinding(timeLayout, dayAndNight, hours, hoursInput, minutes,
                                                                minutesInput, timePeriod);
                                                        break findTimePicker;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                String message = "Missing required view with ID: "
                                        .concat(timeView.getResources().getResourceName(missingId));
                                throw new NullPointerException(message);
                            }
                            timePicker = null;
                        }
                        MaterialTextView text9 = (MaterialTextView) bindings[9];
                        // Arguments follow the constructor's order: view10, the index-0 layout,
                        // then the memo, sound, mission, name and repeat sections. After them come
                        // the button at 12, the rounded text at 11, the time picker and the text
                        // at 9. Any section may be null here when its include root was null.
                        AlarmEditBinding binding = new AlarmEditBinding(null, view, view10, rootLayout, memoSection,
                                soundOptions, missionOptions, nameSection, repeatDays, button12, roundedText11, timePicker, text9);
                        binding.dirtyFlags = -1L;
                        // Only index 0 and the LinearLayoutCompat at index 1 have their tags
                        // cleared in this case. The include roots and the single widgets are not
                        // cleared here.
                        rootLayout.setTag(null);
                        ((LinearLayoutCompat) bindings[1]).setTag(null);
                        binding.A0(view);
                        binding.B0();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_edit_alarm is invalid. Received: " + tag);
                case 7:
                    if ("layout/fragment_first_mission_setting_0".equals(tag)) {
                        // Six entries. text1 and text2 are still cast, so a type mismatch at those
                        // indices throws. MissionListBinding receives only view4, the recycler at
                        // 3 and the button at 5.
                        Object[] bindings = ViewDataBinding.y0(view, 6, null, MissionListBinding.viewIds);
                        View view4 = (View) bindings[4];
                        MaterialTextView text2 = (MaterialTextView) bindings[2];
                        RecyclerView recycler3 = (RecyclerView) bindings[3];
                        MaterialButton button5 = (MaterialButton) bindings[5];
                        MaterialTextView text1 = (MaterialTextView) bindings[1];
                        MissionListBinding binding = new MissionListBinding(null, view, view4, recycler3, button5);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.A0(view);
                        binding.B0();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_first_mission_setting is invalid. Received: " + tag);
                case 8:
                    if ("layout/fragment_first_time_greetings_0".equals(tag)) {
                        // Index 0 must be a MotionLayout here, not a ConstraintLayout as in most
                        // cases, because that is the type the tag-clearing cast uses. Three
                        // entries are read, and only the animation at 2 reaches DayNightBinding.
                        Object[] bindings = ViewDataBinding.y0(view, 3, null, DayNightBinding.viewIds);
                        LottieAnimationView animation2 = (LottieAnimationView) bindings[2];
                        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
                        DayNightBinding binding = new DayNightBinding(null, view, animation2);
                        binding.dirtyFlags = -1L;
                        ((MotionLayout) bindings[0]).setTag(null);
                        binding.A0(view);
                        binding.B0();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_first_time_greetings is invalid. Received: " + tag);
                case 9:
                    if ("layout/fragment_select_mission_0".equals(tag)) {
                        // As in case 3, the view alone goes to the constructor. This method clears
                        // no tags and calls neither A0 nor B0 for this layout.
                        return new AlarmItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_select_mission is invalid. Received: " + tag);
                case 10:
                    if ("layout/fragment_select_mission_add_0".equals(tag)) {
                        // This is the smallest unpacked layout: two entries, the index-0 layout
                        // whose tag is cleared and a RecyclerView at index 1.
                        Object[] bindings = ViewDataBinding.y0(view, 2, null, RecyclerListBinding.viewIds);
                        RecyclerView recycler1 = (RecyclerView) bindings[1];
                        RecyclerListBinding binding = new RecyclerListBinding(null, view, recycler1);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.A0(view);
                        binding.B0();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_select_mission_add is invalid. Received: " + tag);
                case 11:
                    if ("layout/fragment_select_ringtone_0".equals(tag)) {
                        // Sixteen entries, indices 0 to 15. Eleven widgets go to
                        // AlarmDetailBinding, out of index order: 13, 14, 1, 3, 2, 12, 10, 4, 9, 8
                        // and 7. Five tags are cleared: the switches at 1 and 2, the check box at
                        // 3, index 0 and the slider at 4.
                        Object[] bindings = ViewDataBinding.y0(view, 16, null, AlarmDetailBinding.viewIds);
                        MaterialButton button13 = (MaterialButton) bindings[13];
                        LinearLayoutCompat linearLayout14 = (LinearLayoutCompat) bindings[14];
                        MaterialSwitch materialSwitch1 = (MaterialSwitch) bindings[1];
                        RoundedConstraintLayout roundedLayout5 = (RoundedConstraintLayout) bindings[5];
                        MaterialTextView text6 = (MaterialTextView) bindings[6];
                        CheckBox checkBox3 = (CheckBox) bindings[3];
                        MaterialSwitch materialSwitch2 = (MaterialSwitch) bindings[2];
                        MaterialTextView text15 = (MaterialTextView) bindings[15];
                        RecyclerView recycler12 = (RecyclerView) bindings[12];
                        Barrier barrier11 = (Barrier) bindings[11];
                        MaterialButton button10 = (MaterialButton) bindings[10];
                        Slider slider4 = (Slider) bindings[4];
                        ChipGroup chipGroup9 = (ChipGroup) bindings[9];
                        HorizontalScrollView horizontalScroll8 = (HorizontalScrollView) bindings[8];
                        TabLayout tabs7 = (TabLayout) bindings[7];
                        AlarmDetailBinding binding = new AlarmDetailBinding(null, view, button13, linearLayout14,
                                materialSwitch1, checkBox3, materialSwitch2, recycler12, button10, slider4, chipGroup9,
                                horizontalScroll8, tabs7);
                        binding.dirtyFlags = -1L;
                        materialSwitch1.setTag(null);
                        checkBox3.setTag(null);
                        materialSwitch2.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        slider4.setTag(null);
                        binding.A0(view);
                        binding.B0();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_select_ringtone is invalid. Received: " + tag);
                case 12:
                    if ("layout/fragment_select_snooze_0".equals(tag)) {
                        // The two RecyclerViews at indices 2 and 3 are passed in index order. Only
                        // the switch at 1 and index 0 have their tags cleared.
                        Object[] bindings = ViewDataBinding.y0(view, 6, null, SnoozeBinding2.viewIds);
                        MaterialSwitch materialSwitch1 = (MaterialSwitch) bindings[1];
                        RoundedConstraintLayout roundedLayout4 = (RoundedConstraintLayout) bindings[4];
                        MaterialTextView text5 = (MaterialTextView) bindings[5];
                        RecyclerView recycler2 = (RecyclerView) bindings[2];
                        RecyclerView recycler3 = (RecyclerView) bindings[3];
                        SnoozeBinding2 binding = new SnoozeBinding2(null, view, materialSwitch1, recycler2, recycler3);
                        binding.dirtyFlags = -1L;
                        materialSwitch1.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.A0(view);
                        binding.B0();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_select_snooze is invalid. Received: " + tag);
                case 13:
                    if ("layout/fragment_select_vibration_0".equals(tag)) {
                        // The id table here is read from VibrationBinding.viewsWithIds, not a
                        // field named viewIds. Tags are cleared on the switch at 1, the check box
                        // at 2, index 0 and the slider at 3. Six widgets go to the constructor,
                        // starting with the LinearLayoutCompat at 7.
                        Object[] bindings = ViewDataBinding.y0(view, 8, null, VibrationBinding.viewsWithIds);
                        LinearLayoutCompat linearLayout7 = (LinearLayoutCompat) bindings[7];
                        MaterialSwitch materialSwitch1 = (MaterialSwitch) bindings[1];
                        CheckBox checkBox2 = (CheckBox) bindings[2];
                        RoundedConstraintLayout roundedLayout5 = (RoundedConstraintLayout) bindings[5];
                        MaterialTextView text6 = (MaterialTextView) bindings[6];
                        RecyclerView recycler4 = (RecyclerView) bindings[4];
                        Slider slider3 = (Slider) bindings[3];
                        VibrationBinding binding = new VibrationBinding(null, view, linearLayout7, materialSwitch1,
                                checkBox2, recycler4, slider3);
                        binding.dirtyFlags = -1L;
                        materialSwitch1.setTag(null);
                        checkBox2.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        slider3.setTag(null);
                        binding.A0(view);
                        binding.B0();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_select_vibration is invalid. Received: " + tag);
                case 14:
                    if ("layout/fragment_select_wake_up_check_0".equals(tag)) {
                        // Only an instance of RecyclerViewEx passes the cast at index 1, so a
                        // plain RecyclerView in that slot throws. The switch at 4 is passed before
                        // the recycler, and only index 0's tag is cleared.
                        Object[] bindings = ViewDataBinding.y0(view, 5, null, EnableBinding.viewIds);
                        RoundedConstraintLayout roundedLayout2 = (RoundedConstraintLayout) bindings[2];
                        MaterialTextView text3 = (MaterialTextView) bindings[3];
                        MaterialSwitch materialSwitch4 = (MaterialSwitch) bindings[4];
                        RecyclerViewEx recycler1 = (RecyclerViewEx) bindings[1];
                        EnableBinding binding = new EnableBinding(null, view, materialSwitch4, recycler1);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.A0(view);
                        binding.B0();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_select_wake_up_check is invalid. Received: " + tag);
                case 15:
                    if ("layout/inc_item_alarms_ad_0".equals(tag)) {
                        // Seven entries. Index 0 is a RoundedConstraintLayout and is the only view
                        // whose tag is cleared. The six other widgets, including the NativeAdView
                        // at 2, are passed in the order 5, 6, 4, 3, 2, 1.
                        Object[] bindings = ViewDataBinding.y0(view, 7, null, NativeAdBinding.viewIds);
                        MaterialTextView text5 = (MaterialTextView) bindings[5];
                        MaterialButton button6 = (MaterialButton) bindings[6];
                        MaterialTextView text4 = (MaterialTextView) bindings[4];
                        ImageFilterView filterImage3 = (ImageFilterView) bindings[3];
                        NativeAdView nativeAd2 = (NativeAdView) bindings[2];
                        AppCompatImageView image1 = (AppCompatImageView) bindings[1];
                        NativeAdBinding binding = new NativeAdBinding(null, view, text5, button6, text4, filterImage3,
                                nativeAd2, image1);
                        binding.dirtyFlags = -1L;
                        ((RoundedConstraintLayout) bindings[0]).setTag(null);
                        binding.A0(view);
                        binding.B0();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for inc_item_alarms_ad is invalid. Received: " + tag);
                case 16:
                    if ("layout/inc_item_alarms_alarm_0".equals(tag)) {
                        // Sixteen entries, and the switch at 5 must be a MaterialSwitchEx. The
                        // constructor receives fourteen views in the order 5, 4, 6, 7, 8, 10, 9,
                        // 11, 1, 2, 3, 12, 13, 15. Six tags are cleared: indices 5, 4, 0, 1, 2 and
                        // 3.
                        Object[] bindings = ViewDataBinding.y0(view, 16, null, MissionItemBinding.VIEW_IDS);
                        MaterialSwitchEx materialSwitch5 = (MaterialSwitchEx) bindings[5];
                        ConstraintLayout layout4 = (ConstraintLayout) bindings[4];
                        AppCompatImageView image6 = (AppCompatImageView) bindings[6];
                        AppCompatImageView image7 = (AppCompatImageView) bindings[7];
                        AppCompatImageView image8 = (AppCompatImageView) bindings[8];
                        View view10 = (View) bindings[10];
                        MaterialTextView text9 = (MaterialTextView) bindings[9];
                        MaterialTextView text11 = (MaterialTextView) bindings[11];
                        MaterialTextView text1 = (MaterialTextView) bindings[1];
                        MaterialTextView text2 = (MaterialTextView) bindings[2];
                        MaterialTextView text3 = (MaterialTextView) bindings[3];
                        ConstraintLayout layout12 = (ConstraintLayout) bindings[12];
                        MaterialTextView text14 = (MaterialTextView) bindings[14];
                        LinearProgressIndicator progress13 = (LinearProgressIndicator) bindings[13];
                        MaterialTextView text15 = (MaterialTextView) bindings[15];
                        MissionItemBinding binding = new MissionItemBinding(null, view, materialSwitch5, layout4, image6,
                                image7, image8, view10, text9, text11, text1, text2, text3, layout12, progress13, text15);
                        binding.dirtyFlags = -1L;
                        materialSwitch5.setTag(null);
                        layout4.setTag(null);
                        ((RoundedConstraintLayout) bindings[0]).setTag(null);
                        text1.setTag(null);
                        text2.setTag(null);
                        text3.setTag(null);
                        binding.A0(view);
                        binding.B0();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for inc_item_alarms_alarm is invalid. Received: " + tag);
                case 17:
                    if ("layout/inc_item_app_banners_0".equals(tag)) {
                        // Two entries: index 0, whose tag is cleared, and a ViewPager2 at index 1,
                        // which is the only widget passed to BannerPagerBinding.
                        Object[] bindings = ViewDataBinding.y0(view, 2, null, BannerPagerBinding.VIEW_IDS);
                        ViewPager2 pager1 = (ViewPager2) bindings[1];
                        BannerPagerBinding binding = new BannerPagerBinding(null, view, pager1);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.A0(view);
                        // Here, and in cases 19, 20 and 21, dirtyFlags is overwritten under the
                        // binding's monitor after A0, and z0 runs instead of B0. Example trace:
                        // dirtyFlags is -1L after construction, is still -1L when A0 runs, and
                        // becomes 1L before z0. Another thread that also synchronizes on the
                        // binding sees the new value.
                        synchronized (binding) {
                            binding.dirtyFlags = 1L;
                        }
                        binding.z0();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for inc_item_app_banners is invalid. Received: " + tag);
                case 18:
                    if ("layout/inc_item_countdown_app_banner_0".equals(tag)) {
                        // Nine entries. Index 2 is a plain TextView, not a MaterialTextView. Seven
                        // views reach the constructor, in the order 5, 6, 7, 3, 8, 1, 2; the
                        // LinearLayout at 4 is cast but not passed. Tags are cleared on 3, 0, 1
                        // and 2.
                        Object[] bindings = ViewDataBinding.y0(view, 9, null, CountdownBannerBinding.VIEW_IDS);
                        RoundedTextView roundedText5 = (RoundedTextView) bindings[5];
                        RoundedTextView roundedText6 = (RoundedTextView) bindings[6];
                        RoundedTextView roundedText7 = (RoundedTextView) bindings[7];
                        AppCompatImageView image3 = (AppCompatImageView) bindings[3];
                        LinearLayout linearLayout4 = (LinearLayout) bindings[4];
                        AppCompatImageView image8 = (AppCompatImageView) bindings[8];
                        RoundedTextView roundedText1 = (RoundedTextView) bindings[1];
                        TextView textView2 = (TextView) bindings[2];
                        CountdownBannerBinding binding = new CountdownBannerBinding(null, view, roundedText5, roundedText6,
                                roundedText7, image3, image8, roundedText1, textView2);
                        binding.dirtyFlags = -1L;
                        image3.setTag(null);
                        ((RoundedConstraintLayout) bindings[0]).setTag(null);
                        roundedText1.setTag(null);
                        textView2.setTag(null);
                        binding.A0(view);
                        binding.B0();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for inc_item_countdown_app_banner is invalid. Received: " + tag);
                case 19:
                    if ("layout/inc_item_first_mission_task_0".equals(tag)) {
                        // Cases 19 and 20 expect the same widget type at each index: images at 4
                        // and 5, filter images at 1 and 2, and checked text at 3.
                        // AppItemCheckBinding takes image4, filterImage2, image5, filterImage1 and
                        // checkedText3 in that order. Both cases clear only index 0 and end with
                        // the locked 1L write and z0.
                        Object[] bindings = ViewDataBinding.y0(view, 6, null, AppItemCheckBinding.viewIds);
                        AppCompatImageView image4 = (AppCompatImageView) bindings[4];
                        ImageFilterView filterImage2 = (ImageFilterView) bindings[2];
                        AppCompatImageView image5 = (AppCompatImageView) bindings[5];
                        ImageFilterView filterImage1 = (ImageFilterView) bindings[1];
                        CheckedTextView checkedText3 = (CheckedTextView) bindings[3];
                        AppItemCheckBinding binding = new AppItemCheckBinding(null, view, image4, filterImage2, image5,
                                filterImage1, checkedText3);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.A0(view);
                        synchronized (binding) {
                            binding.dirtyFlags = 1L;
                        }
                        binding.z0();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for inc_item_first_mission_task is invalid. Received: " + tag);
                case 20:
                    // AppItemMoreBinding takes four views: image4, filterImage2, filterImage1 and
                    // checkedText3. Unlike case 19, image5 is cast but not passed on, so the
                    // filter images sit in different argument positions.
                    if ("layout/inc_item_mission_task_0".equals(tag)) {
                        Object[] bindings = ViewDataBinding.y0(view, 6, null, AppItemMoreBinding.viewIds);
                        AppCompatImageView image4 = (AppCompatImageView) bindings[4];
                        ImageFilterView filterImage2 = (ImageFilterView) bindings[2];
                        ImageFilterView filterImage1 = (ImageFilterView) bindings[1];
                        AppCompatImageView image5 = (AppCompatImageView) bindings[5];
                        CheckedTextView checkedText3 = (CheckedTextView) bindings[3];
                        AppItemMoreBinding binding = new AppItemMoreBinding(null, view, image4, filterImage2, filterImage1,
                                checkedText3);
                        binding.dirtyFlags = -1L;
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        binding.A0(view);
                        synchronized (binding) {
                            binding.dirtyFlags = 1L;
                        }
                        binding.z0();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for inc_item_mission_task is invalid. Received: " + tag);
                case 21:
                    if ("layout/inc_item_standard_app_banner_0".equals(tag)) {
                        // Tags are cleared on indices 2, 4, 0, 1 and 3. The image at 5 is the only
                        // unpacked widget that keeps its tag. BannerBinding receives all five
                        // widgets in the order 2, 4, 5, 1, 3.
                        Object[] bindings = ViewDataBinding.y0(view, 6, null, BannerBinding.viewIds);
                        AppCompatImageView image2 = (AppCompatImageView) bindings[2];
                        MaterialTextView text4 = (MaterialTextView) bindings[4];
                        AppCompatImageView image5 = (AppCompatImageView) bindings[5];
                        RoundedTextView roundedText1 = (RoundedTextView) bindings[1];
                        MaterialTextView text3 = (MaterialTextView) bindings[3];
                        BannerBinding binding = new BannerBinding(null, view, image2, text4, image5, roundedText1, text3);
                        binding.dirtyFlags = -1L;
                        image2.setTag(null);
                        text4.setTag(null);
                        ((RoundedConstraintLayout) bindings[0]).setTag(null);
                        roundedText1.setTag(null);
                        text3.setTag(null);
                        binding.A0(view);
                        synchronized (binding) {
                            // This case writes 2L before z0, where cases 17, 19 and 20 write 1L.
                            // The value written here is what z0 sees, not the -1L set at
                            // construction.
                            binding.dirtyFlags = 2L;
                        }
                        binding.z0();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for inc_item_standard_app_banner is invalid. Received: " + tag);
            }
        }
        // Reached only for layout ids absent from layoutIdMap, because every mapped case either
        // returns a binding or throws.
        return null;
    }

    /**
     * Takes an array of views rather than one and never builds a binding. An empty array or an
     * unmapped layout id gives null, and a first view with any tag also gives null. A first view
     * without a tag throws RuntimeException. Only views[0] is inspected, and a null array throws
     * NullPointerException at views.length.
     */
    @Override // g2.DataBinderMapper
    public final ViewDataBinding c(int layoutId, View[] views) {
        // The length test comes first, so views[0] is never read from a zero-length array.
        // Example: a two-element array, a layout id mapped to 16 and a tagged first view pass both
        // tests here and then return null at the next check.
        if (views.length == 0 || layoutIdMap.get(layoutId) <= 0) {
            return null;
        }
        // Any non-null tag returns null. Unlike b, no tag string is compared here, so a tag naming
        // another layout also returns null.
        if (views[0].getTag() != null) {
            return null;
        }
        // This is the same exception type and message that b throws for an untagged view.
        throw new RuntimeException("view must have a tag");
    }

}
