/*
 * Base binding for a banner card. It keeps an icon, badge, tag, title and subtitle view, plus the
 * StandardAppBanner to show. BannerBinding reads mBanner on each pass and writes its text and
 * closable state into these views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;

import bindingbase.BaseBinding;
import bindingbase.BindingComponent;
import io.pelsalor.lib.common.widget.RoundedTextView;
import io.pelsalor.superalarm.data.StandardAppBanner;

public abstract class BannerBaseBinding extends BaseBinding {

    public static final int DEFAULT_FLAGS;

    @SuppressWarnings("unused")
    public final AppCompatImageView badgeView;
    @SuppressWarnings("unused")
    public final AppCompatImageView iconView;
    @SuppressWarnings("unused")
    public final MaterialTextView subtitleView;
    @SuppressWarnings("unused")
    public final RoundedTextView tagView;
    @SuppressWarnings("unused")
    public final MaterialTextView titleView;
    /**
     * Null until assigned. While it is null, BannerBinding leaves all text null and hides
     * iconView.
     */
    @SuppressWarnings("unused")
    public StandardAppBanner mBanner;

    static {
        DEFAULT_FLAGS = 0;
    }

    public BannerBaseBinding(BindingComponent _bindingComponent, View _root, AppCompatImageView iconBadge0,
                             MaterialTextView iconBadge1, AppCompatImageView iconImage,
                             RoundedTextView inFlight, MaterialTextView inFlight2) {
        super(0, _root, _bindingComponent);
        // Fields are assigned by position: iconBadge1 becomes subtitleView, iconImage becomes
        // badgeView, inFlight becomes tagView and inFlight2 (above the subtitle) becomes titleView.
        this.iconView = iconBadge0;
        this.subtitleView = iconBadge1;
        this.badgeView = iconImage;
        this.tagView = inFlight;
        this.titleView = inFlight2;
    }

}
