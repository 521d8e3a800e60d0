/*
 * Abstract base for the snooze layout. It holds final references to the banner, icons, divider,
 * date and time texts and the cancel and snooze buttons, plus a mutable snoozed flag that
 * SnoozeBinding.t0 reads to choose which button shows. The constructor passes 0 as the first
 * parent-constructor argument and stores the views by position.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.pelsalor.lib.ads.widget.AdBannerView;

public abstract class SnoozeBaseBinding extends g2.f_2 {
    public static final int NO_ID = 0;
    public final AdBannerView adBanner;
    public final AppCompatImageView icon;
    public final MaterialButton cancelButton;
    public final MaterialTextView dateText;
    public final View divider;
    public final AppCompatImageView snoozeIcon;
    public final MaterialTextView snoozeTime;
    public final MaterialButton snoozeButton;
    public final MaterialTextView progressText;
    /**
     * Plain field that is not set by the constructor. It defaults to false and only takes effect
     * on screen after markDirty and a refresh.
     */
    public boolean snoozed;

    /**
     * The third argument is cancelButton and the ninth is snoozeButton. Both are MaterialButtons,
     * so swapping them compiles but inverts which button hides when snoozed.
     */
    public SnoozeBaseBinding(g2.b_2 _bindingComponent, View _root, AdBannerView adBannerView, AppCompatImageView appCompatImageView, MaterialButton materialButton, MaterialTextView materialTextView, View view, AppCompatImageView appCompatImageView2, MaterialTextView materialTextView2, MaterialButton materialButton2, MaterialTextView materialTextView3) {
        super(0, _root, _bindingComponent);
        this.adBanner = adBannerView;
        this.icon = appCompatImageView;
        this.cancelButton = materialButton;
        this.dateText = materialTextView;
        this.divider = view;
        this.snoozeIcon = appCompatImageView2;
        this.snoozeTime = materialTextView2;
        this.snoozeButton = materialButton2;
        this.progressText = materialTextView3;
    }
}
