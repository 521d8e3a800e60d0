/*
 * Abstract base that holds a countdown banner's views plus the CountdownAppBanner a subclass reads
 * when binding. The views are title, hour, minute and second text, a background icon, an image and
 * a tag text. It passes DEFAULT_INDEX, the root and the binding component to BaseBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import io.pelsalor.lib.common.widget.RoundedTextView;
import io.pelsalor.superalarm.data.CountdownAppBanner;

import bindingbase.BaseBinding;
import bindingbase.BindingComponent;

public abstract class CountdownBannerBaseBinding extends BaseBinding {

	public static final int DEFAULT_INDEX = 0;

	/**
	 * Mutable; CountdownBannerBinding reads it once per binding pass.
	 */
	public CountdownAppBanner countdownBanner;
	public final RoundedTextView titleView;
	public final RoundedTextView hourView;
	public final RoundedTextView minuteView;
	public final AppCompatImageView backgroundIcon;
	public final AppCompatImageView imageView;
	public final RoundedTextView secondView;
	public final TextView tagView;

	public CountdownBannerBaseBinding(BindingComponent bindingComponent, View root,
			RoundedTextView title, RoundedTextView hour, RoundedTextView minute,
			AppCompatImageView bgIcon, AppCompatImageView icon,
			RoundedTextView second, TextView tag) {
		super(DEFAULT_INDEX, root, bindingComponent);
		this.titleView = title;
		this.hourView = hour;
		this.minuteView = minute;
		this.backgroundIcon = bgIcon;
		this.imageView = icon;
		this.secondView = second;
		this.tagView = tag;
	}
}
