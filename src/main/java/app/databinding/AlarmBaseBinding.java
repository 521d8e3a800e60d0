/*
 * Abstract base for an alarm layout. It holds final references to the row's banner, badge, icon,
 * text views and five buttons, and three mutable state fields (expanded, alarm, enabled).
 * AlarmBinding.t0 reads those state fields when it refreshes visibilities. The constructor hands
 * the root view and binding component to g2.f_2 with 0 as the first argument, then stores each
 * view by position.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.pelsalor.lib.ads.widget.AdBannerView;
import io.pelsalor.lib.common.widget.RoundedTextView;
import io.pelsalor.superalarm.data.Alarm;

public abstract class AlarmBaseBinding extends g2.f_2 {
    public static final int NO_ID = 0;
    public final AdBannerView adBanner;
    public final RoundedTextView badge;
    public final AppCompatImageView noticeIcon;
    public final MaterialButton dismissButton;
    public final MaterialTextView dateText;
    public final MaterialTextView timeText;
    public final MaterialButton repeatButton;
    public final MaterialButton deleteButton;
    public final MaterialButton editButton;
    public final MaterialButton toggleButton;
    public final MaterialTextView noticeText;
    /**
     * These three fields are plain and not final. Assigning them does nothing by itself in this
     * class; the subclass's t0 reads them only after a markDirty call.
     */
    public boolean expanded;
    public Alarm alarm;
    public boolean enabled;

    /**
     * Views are stored by argument position, not by declaration order. The badge is declared
     * second but arrives last, and the image view second. Callers must keep exactly this order or
     * views end up in the wrong fields.
     */
    public AlarmBaseBinding(g2.b_2 _bindingComponent, View _root, AdBannerView adBannerView, AppCompatImageView appCompatImageView, MaterialButton materialButton, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialButton materialButton2, MaterialButton materialButton3, MaterialButton materialButton4, MaterialButton materialButton5, MaterialTextView materialTextView3, RoundedTextView roundedTextView) {
        super(0, _root, _bindingComponent);
        this.adBanner = adBannerView;
        this.noticeIcon = appCompatImageView;
        this.dismissButton = materialButton;
        this.dateText = materialTextView;
        this.timeText = materialTextView2;
        this.repeatButton = materialButton2;
        this.deleteButton = materialButton3;
        this.editButton = materialButton4;
        this.toggleButton = materialButton5;
        this.noticeText = materialTextView3;
        this.badge = roundedTextView;
    }
}
