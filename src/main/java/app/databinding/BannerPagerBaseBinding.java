/*
 * Abstract holder for a binding whose layout holds one ViewPager2. It passes index 0, the root and
 * the binding component to BaseBinding.
 */
package app.databinding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import bindingbase.BaseBinding;
import bindingbase.BindingComponent;

public abstract class BannerPagerBaseBinding extends BaseBinding {

	public final ViewPager2 bannerPager;

	public BannerPagerBaseBinding(BindingComponent bindingComponent, View root,
			ViewPager2 bannerPager) {
		super(0, root, bindingComponent);
		this.bannerPager = bannerPager;
	}
}
