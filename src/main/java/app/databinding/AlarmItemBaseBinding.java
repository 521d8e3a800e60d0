/*
 * Abstract base that stores the views of one alarm item and a mutable alarm field for subclasses
 * to read while binding. AlarmMemoBinding extends it and turns the alarm's memo into view
 * visibility and text; this class binds nothing itself.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.pelsalor.lib.ads.widget.AdBannerView;
import io.pelsalor.lib.common.widget.RoundedTextView;
import io.pelsalor.superalarm.data.Alarm;

import bindingbase.BaseBinding;
import bindingbase.BindingComponent;

public abstract class AlarmItemBaseBinding extends BaseBinding {

	public static final int DEFAULT_INDEX = 0;

	/**
	 * Not final and set from outside. AlarmMemoBinding reads it once per pass and treats a null
	 * alarm as having no memo.
	 */
	public Alarm alarm;
	public final AdBannerView adBanner;
	public final AppCompatImageView iconView;
	public final MaterialTextView titleView;
	public final MaterialTextView memoView;
	public final RoundedTextView startView;
	public final RoundedTextView endView;
	public final MaterialButton actionButton;
	public final MaterialTextView timeView;

	public AlarmItemBaseBinding(BindingComponent bindingComponent, View root,
			AdBannerView adBanner,
			AppCompatImageView icon,
			MaterialTextView title,
			MaterialTextView memo,
			RoundedTextView start,
			RoundedTextView end,
			MaterialButton action,
			MaterialTextView time) {
		super(DEFAULT_INDEX, root, bindingComponent);
		this.adBanner = adBanner;
		this.iconView = icon;
		this.titleView = title;
		this.memoView = memo;
		this.startView = start;
		this.endView = end;
		this.actionButton = action;
		this.timeView = time;
	}
}
