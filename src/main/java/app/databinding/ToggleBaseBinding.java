/*
 * Abstract holder for two icon and ImageFilterView pairs and a CheckedTextView. It passes
 * DEFAULT_INDEX, the root and the binding component to BaseBinding, declares no binding variables
 * and sets no view state.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import bindingbase.BaseBinding;
import bindingbase.BindingComponent;

public abstract class ToggleBaseBinding extends BaseBinding {

	public static final int DEFAULT_INDEX = 0;

	public final AppCompatImageView firstIcon;
	public final ImageFilterView firstImage;
	public final AppCompatImageView secondIcon;
	public final ImageFilterView secondImage;
	public final CheckedTextView checkedLabel;

	public ToggleBaseBinding(BindingComponent bindingComponent, View root,
			AppCompatImageView firstIcon, ImageFilterView firstImage,
			AppCompatImageView secondIcon, ImageFilterView secondImage,
			CheckedTextView checkedLabel) {
		super(DEFAULT_INDEX, root, bindingComponent);
		this.firstIcon = firstIcon;
		this.firstImage = firstImage;
		this.secondIcon = secondIcon;
		this.secondImage = secondImage;
		this.checkedLabel = checkedLabel;
	}
}
