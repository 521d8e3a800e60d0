/*
 * Plain view holder for a scrolling content screen, implementing f6.a_2 by returning its
 * ScrollView root. Unlike the data-binding classes in this document it has no state, dirty flags
 * or refresh step; the constructor just stores fifteen view references, and getRoot hands back the
 * root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import io.pelsalor.lib.ads.widget.AdBannerView;

public final class ScrollContentBinding implements f6.a_2 {
    public final AdBannerView adBanner;
    public final Group contentGroup;
    public final ImageButton closeButton;
    public final AppCompatImageView closeIcon;
    public final MaterialButton confirmButton;
    public final Group footerGroup;
    public final TextView footerText;
    public final TextView hintText;
    public final TextView infoText;
    public final ImageView image;
    public final CircularProgressIndicator progress;
    public final ScrollView root;
    public final TextView subtitle;
    public final TextView title;
    public final TextView valueText;

    /**
     * Arguments map by position, not by field order. The second is adBanner, the third closeIcon,
     * the fourth title, the fifth confirmButton, the eighth subtitle, the thirteenth closeButton
     * and the last footerGroup. Two Group views and several TextViews share types, so a swapped
     * argument compiles but binds the wrong view.
     */
    public ScrollContentBinding(ScrollView root, AdBannerView adBannerView, AppCompatImageView appCompatImageView, TextView textView, MaterialButton materialButton, Group group, TextView textView2, TextView textView3, ImageView imageView, CircularProgressIndicator circularProgressIndicator, TextView textView4, TextView textView5, ImageButton imageButton, TextView textView6, Group group2) {
        this.root = root;
        this.adBanner = adBannerView;
        this.closeIcon = appCompatImageView;
        this.title = textView;
        this.confirmButton = materialButton;
        this.contentGroup = group;
        this.hintText = textView2;
        this.subtitle = textView3;
        this.image = imageView;
        this.progress = circularProgressIndicator;
        this.infoText = textView4;
        this.valueText = textView5;
        this.closeButton = imageButton;
        this.footerText = textView6;
        this.footerGroup = group2;
    }

    @Override // f6.a_2
    public final View getRoot() {
        return this.root;
    }
}
