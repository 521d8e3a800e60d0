/*
 * Abstract base for the briefing screen binding, holding paired ad banners and icons, text views,
 * two rounded text views, an action button, a BriefingNightView and a mutable alarm field. It only
 * keeps the references it is given; AlarmScreenBinding reads alarm and sets visibility and text on
 * memoView, startView and endView.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.pelsalor.lib.ads.widget.AdBannerView;
import io.pelsalor.lib.common.widget.RoundedTextView;
import io.pelsalor.superalarm.data.Alarm;
import io.pelsalor.superalarm.widget.BriefingNightView;

import bindingbase.BaseBinding;
import bindingbase.BindingComponent;

public abstract class BriefingBaseBinding extends BaseBinding {

	public static final int DEFAULT_INDEX = 0;

	/**
	 * Set from outside and read once per pass by AlarmScreenBinding. A null alarm acts as a null
	 * memo with showMemo false.
	 */
	public Alarm alarm;
	public final AdBannerView adBanner;
	public final AdBannerView adBannerSecondary;
	public final AppCompatImageView iconView;
	public final AppCompatImageView iconViewSecondary;
	public final MaterialTextView titleView;
	public final MaterialTextView memoView;
	public final RoundedTextView startView;
	public final RoundedTextView endView;
	public final MaterialButton actionButton;
	public final BriefingNightView briefingView;
	public final MaterialTextView subtitleView;

	public BriefingBaseBinding(BindingComponent bindingComponent, View root,
			AdBannerView adBanner, AdBannerView adBannerSecondary,
			AppCompatImageView icon, AppCompatImageView iconSecondary,
			MaterialTextView title, MaterialTextView memo, RoundedTextView start,
			RoundedTextView end, MaterialButton action,
			BriefingNightView briefing, MaterialTextView subtitle) {
		super(DEFAULT_INDEX, root, bindingComponent);
		this.adBanner = adBanner;
		this.adBannerSecondary = adBannerSecondary;
		this.iconView = icon;
		this.iconViewSecondary = iconSecondary;
		this.titleView = title;
		this.memoView = memo;
		this.startView = start;
		this.endView = end;
		this.actionButton = action;
		this.briefingView = briefing;
		this.subtitleView = subtitle;
	}
}
