/*
 * Binds either the sound-options layout or the mission-row layout. Which constructor ran decides
 * which fields hold views, and every field of the other layout is null. Code touching a field must
 * know which layout was bound, or check for null.
 */
package sections;

import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import io.pelsalor.lib.common.widget.RoundedConstraintLayout;

/**
 * Views of a section of option rows on the edit screen: the sound options (ringtone, snooze,
 * vibration, wake-up check) or the mission row. The other layout's fields stay null.
 */
public final class OptionRowsBinding implements ViewBinding {
    public final int variant;
    public final RoundedConstraintLayout root;
    public final MaterialTextView ringtoneName;
    public final MaterialTextView snoozeSummary;
    public final MaterialTextView vibrationName;
    /** The lock badge of the wake-up check row. */
    public final ImageFilterView premiumIcon;
    public final MaterialTextView wakeUpCheckSummary;
    public final ImageFilterView mission1Icon;
    public final ImageFilterView mission2Icon;
    public final ImageFilterView mission3Icon;
    public final MaterialTextView missionLabel;
    public final MaterialTextView missionName;

    /**
     * Sound-options constructor: takes the ringtone, snooze and vibration texts plus the wake-up
     * check row and its badge. All five mission fields end up null.
     */
    public OptionRowsBinding(RoundedConstraintLayout root, MaterialTextView ringtoneName, MaterialTextView snoozeSummary,
            MaterialTextView vibrationName, ImageFilterView premiumIcon, MaterialTextView wakeUpCheckSummary, int variant) {
        this.variant = variant;
        this.root = root;
        this.ringtoneName = ringtoneName;
        this.snoozeSummary = snoozeSummary;
        this.vibrationName = vibrationName;
        this.premiumIcon = premiumIcon;
        this.wakeUpCheckSummary = wakeUpCheckSummary;
        // Each final field must be assigned exactly once, so the fields of the unused layout are
        // set to null explicitly.
        this.mission1Icon = this.mission2Icon = this.mission3Icon = null;
        this.missionLabel = this.missionName = null;
    }

    /**
     * Mission constructor: takes three mission icons, the label and the name, and sets the four
     * sound texts and the badge to null. The two overloads are told apart by the type of their
     * second parameter, MaterialTextView versus ImageFilterView.
     */
    public OptionRowsBinding(RoundedConstraintLayout root, ImageFilterView mission1Icon, ImageFilterView mission2Icon,
            ImageFilterView mission3Icon, MaterialTextView missionLabel, MaterialTextView missionName, int variant) {
        this.variant = variant;
        this.root = root;
        this.mission1Icon = mission1Icon;
        this.mission2Icon = mission2Icon;
        this.mission3Icon = mission3Icon;
        this.missionLabel = missionLabel;
        this.missionName = missionName;
        this.ringtoneName = this.snoozeSummary = this.vibrationName = this.wakeUpCheckSummary = null;
        this.premiumIcon = null;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
