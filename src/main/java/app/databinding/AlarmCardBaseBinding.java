/*
 * Abstract holder for the views and nested section bindings of the alarm-editing layout, plus a
 * static inflate helper that builds the binding through the androidx data binding library. It only
 * stores the references it receives and passes DEFAULT_INDEX, the root and the binding component
 * to BaseBinding.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.pelsalor.lib.common.widget.RoundedTextView;

import bindingbase.BaseBinding;
import bindingbase.BindingComponent;
import app.binding.DialogBinding;
import sections.NameBinding;
import sections.OptionRowsBinding;
import memo.MemoSectionBinding;
import timepicker.TimePickerBinding;

public abstract class AlarmCardBaseBinding extends BaseBinding {

	public static final int DEFAULT_INDEX = 0;

	public final View rootView;
	public final ConstraintLayout contentLayout;
	public final MemoSectionBinding progressBinding;
	public final OptionRowsBinding startBinding;
	public final OptionRowsBinding endBinding;
	public final NameBinding dateBinding;
	public final DialogBinding timeBinding;
	public final MaterialButton okButton;
	public final RoundedTextView titleView;
	public final TimePickerBinding waveView;
	public final MaterialTextView subtitleView;

	public AlarmCardBaseBinding(BindingComponent bindingComponent, View root,
			View phone,
			ConstraintLayout content,
			MemoSectionBinding progress,
			OptionRowsBinding start, OptionRowsBinding end, NameBinding date,
			DialogBinding time,
			MaterialButton ok, RoundedTextView title,
			TimePickerBinding wave,
			MaterialTextView subtitle) {
		super(DEFAULT_INDEX, root, bindingComponent);
		// rootView takes the phone argument, not root, so code reading rootView gets the phone
		// view while root only reaches BaseBinding.
		this.rootView = phone;
		this.contentLayout = content;
		this.progressBinding = progress;
		this.startBinding = start;
		this.endBinding = end;
		this.dateBinding = date;
		this.timeBinding = time;
		this.okButton = ok;
		this.titleView = title;
		this.waveView = wave;
		this.subtitleView = subtitle;
	}

	public static AlarmCardBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
		// DataBindingUtil.inflate is generic in its return type, so its result is cast to
		// AlarmCardBaseBinding here. The binding generated for fragment_edit_alarm must therefore
		// be this type or a subclass.
		return androidx.databinding.DataBindingUtil.inflate(inflater, io.pelsalor.superalarm.R.layout.fragment_edit_alarm, root, attachToRoot);
	}
}
