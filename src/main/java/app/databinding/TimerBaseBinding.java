/*
 * Abstract base for a timer row. It holds final references to its switch, row and detail layouts,
 * three icons, divider, progress bar and six text views, plus a mutable checked flag. The
 * constructor passes 0 as the first parent-constructor argument and stores every view by position.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import io.pelsalor.superalarm.widget.MaterialSwitchEx;

public abstract class TimerBaseBinding extends g2.f_2 {
    public static final int NO_ID = 0;
    public final AppCompatImageView startIcon;
    public final ConstraintLayout rowLayout;
    public final LinearProgressIndicator progressBar;
    public final View divider;
    public final MaterialTextView detailText;
    public final AppCompatImageView middleIcon;
    public final AppCompatImageView endIcon;
    public final MaterialTextView countText;
    public final MaterialSwitchEx toggle;
    public final ConstraintLayout detailGroup;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView timeText;
    public final MaterialTextView statusText;
    /**
     * A boxed Boolean that starts as null, so any code reading it must handle null as well as true
     * and false.
     */
    public Boolean checked;

    /**
     * Many arguments share a type, so order alone decides the field. The icons go start, middle,
     * end in that order; the first five text views go to title, subtitle, detail, time and count;
     * the last argument becomes statusText; and the second ConstraintLayout becomes detailGroup,
     * not rowLayout.
     */
    public TimerBaseBinding(g2.b_2 _bindingComponent, View _root, MaterialSwitchEx materialSwitchEx, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, View view, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, MaterialTextView materialTextView4, MaterialTextView materialTextView5, ConstraintLayout constraintLayout2, LinearProgressIndicator linearProgressIndicator, MaterialTextView materialTextView6) {
        super(0, _root, _bindingComponent);
        this.toggle = materialSwitchEx;
        this.rowLayout = constraintLayout;
        this.startIcon = appCompatImageView;
        this.middleIcon = appCompatImageView2;
        this.endIcon = appCompatImageView3;
        this.divider = view;
        this.titleText = materialTextView;
        this.subtitleText = materialTextView2;
        this.detailText = materialTextView3;
        this.timeText = materialTextView4;
        this.countText = materialTextView5;
        this.detailGroup = constraintLayout2;
        this.progressBar = linearProgressIndicator;
        this.statusText = materialTextView6;
    }
}
