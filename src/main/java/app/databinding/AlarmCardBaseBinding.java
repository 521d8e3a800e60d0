package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.pelsalor.lib.common.widget.RoundedTextView;

import bindingbase.BaseBinding;
import bindingbase.BindingComponent;
import app.binding.DialogBinding;
import holders.ButtonLayoutHolder;
import holders.ItemHolder;
import progress.ProgressBinding;
import wave.WaveBinding;

/**
 * Card layout binding that holds nested bindings and holders alongside plain views.
 */
public abstract class AlarmCardBaseBinding extends BaseBinding {

	public static final int DEFAULT_INDEX = 0;

	public final View rootView;
	public final ConstraintLayout contentLayout;
	public final ProgressBinding progressBinding;
	public final ItemHolder startBinding;
	public final ItemHolder endBinding;
	public final ButtonLayoutHolder dateBinding;
	public final DialogBinding timeBinding;
	public final MaterialButton okButton;
	public final RoundedTextView titleView;
	public final WaveBinding waveView;
	public final MaterialTextView subtitleView;

	public AlarmCardBaseBinding(BindingComponent bindingComponent, View root,
			View phone,
			ConstraintLayout content,
			ProgressBinding progress,
			ItemHolder start, ItemHolder end, ButtonLayoutHolder date,
			DialogBinding time,
			MaterialButton ok, RoundedTextView title,
			WaveBinding wave,
			MaterialTextView subtitle) {
		super(DEFAULT_INDEX, root, bindingComponent);
		// rootView keeps the phone argument, which is separate from the root passed to
		// BaseBinding.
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
}
