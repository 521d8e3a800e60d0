/*
 * Abstract base for a native ad layout. The constructor takes the ad's text views, button and
 * images, but keeps references only to the NativeAdView and its icon.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class NativeAdBaseBinding extends g2.f_2 {
    public static final int NO_ID = 0;
    public final NativeAdView nativeAdView;
    public final AppCompatImageView adIcon;

    /**
     * The fifth argument becomes nativeAdView and the sixth becomes adIcon.
     */
    public NativeAdBaseBinding(g2.b_2 _bindingComponent, View _root, MaterialTextView materialTextView, MaterialButton materialButton, MaterialTextView materialTextView2, ImageFilterView imageFilterView, NativeAdView nativeAdView, AppCompatImageView appCompatImageView) {
        super(0, _root, _bindingComponent);
        this.nativeAdView = nativeAdView;
        this.adIcon = appCompatImageView;
    }
}
